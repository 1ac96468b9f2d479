package com.s.readrecord;

import com.gardatia.card.CardResponse;
import com.gardatia.flow.StepContext;

/** READ RECORD as EMV has it: class 00, no data. */
public final class PlainReadRecordHandler extends ReadRecordHandler {
    public PlainReadRecordHandler(StepContext<?> context) {
        super(context);
    }

    @Override
    protected void loadData() {
        setData(null);
    }

    @Override
    protected int getRequestMask() {
        return 0;
    }

    @Override
    protected CardResponse createResponse() {
        return responseSource.getBuilder().build(getRequestMask(), getTrailingData());
    }
}
