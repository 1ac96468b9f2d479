package com.gardatia.records;

import com.gardatia.flow.Step;
import com.gardatia.flow.StepContext;
import com.gardatia.flow.Terminable;
import com.gardatia.pipeline.Pipeline;
import com.s.ep.DateUtils;
import com.s.er.ValidationException;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

/** After the records: the card gave its account (PAN or track 2) and a valid expiry date; an expired one sets its TVR bit. */
public final class RecordFollowUpStep implements Step {
    @Override
    public void execute(Pipeline pipeline, Object context) {
        Step.DefaultImpls.execute(this, pipeline, (StepContext) context);
    }

    @Override
    public void process(StepContext context) {
        ProcessingData data = context.getProcessingData();
        byte[] expiry = data.value("5F24");
        if (data.value("5A") == null && data.value("57") == null || expiry == null) {
            Terminable.DefaultImpls.terminate$default(context, 0, "card data missing", false, 5);
            return;
        }
        try {
            if (DateUtils.compareBcdDates(expiry, data.terminalData.get("9A")) < 0) {
                data.tvr[1] |= 0x40;
            }
        } catch (ValidationException e) {
            Terminable.DefaultImpls.terminate$default(context, 0, "card data invalid", false, 5);
            return;
        }
        context.proceed();
    }
}
