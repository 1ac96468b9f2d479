package com.s.kernel;

import com.core.ids.Identifier;
import com.core.message.Message;
import com.s.builder.MessageBuilders;
import com.s.cardreader.AbstractCardReader;
import com.s.fg.FinalSelectionStep;
import com.s.outcome.L2ErrorCode;
import com.s.parser.TlvParser;
import com.s.process.ProcessMessageBuilder;
import com.velraria.context.TransactionContext;
import com.velraria.probe.Record;
import com.velraria.probe.RecordWriter;
import com.velraria.probe.TagValues;

import java.util.List;

/**
 * Takes the card's answer to SELECT, GET PROCESSING OPTIONS or GENERATE AC into the card data: a
 * template's data objects, or a format 1 answer (80) split into the data objects of its layout
 * (tags and lengths, the last taking the rest). Then the kernel goes on, or ends on a failed status
 * word or an answer it cannot parse; a SELECT the card refuses drops its candidate, and final
 * selection picks the next (or ends with the empty candidate list).
 */
public final class CardResponseReader extends AbstractCardReader {
    private final int[] format1;
    private final Runnable then;

    public CardResponseReader(TransactionContext terminal, int[] format1, Runnable then) {
        super(terminal, new TlvParser());
        this.format1 = format1;
        this.then = then;
    }

    @Override
    public void onTagsRead(List<Record> tags) {
        for (Record tag : tags) {
            if (tag.tag() == 0x80 && format1 != null) {
                byte[] value = tag.getValue().toArray();
                int offset = 0;
                for (int i = 0; i < format1.length; i += 2) {
                    int end = i + 2 < format1.length ? Math.min(offset + format1[i + 1], value.length) : value.length;
                    cardData.put(RecordWriter.create(format1[i], java.util.Arrays.copyOfRange(value, offset, end)));
                    offset = end;
                }
            } else {
                cardData.put(tag);
            }
        }
        then.run();
        finish(null, true);
    }

    @Override
    public void onStatus(short status) {
        if (terminal.router.current().id.equals(terminal.session.getNextState())) {
            terminal.candidateList.remove(terminal.selectedApplication);
            new FinalSelectionStep(terminal).process(response, terminal, terminal.router);
            return;
        }
        finish(outcomeBuilder.withStatusWord(L2ErrorCode.STATUS_BYTES, status), false);
    }

    @Override
    public void onParsingError() {
        outcomeBuilder.reset();
        finish(outcomeBuilder.build(L2ErrorCode.PARSING_ERROR), false);
    }

    @Override
    public Message buildRequest(TagValues tags, boolean holdCommand) {
        Identifier key = session.configuration.getBuilderKey();
        if (!MessageBuilders.registry.containsKey(key)) {
            throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
        }
        return ((ProcessMessageBuilder) MessageBuilders.registry.get(key))
                .build(session.configuration.getParameters(), tags, holdCommand);
    }
}
