package com.s.restrictions;

import com.s.assessment.Assessment;
import com.s.emv.CvmActions;
import com.velraria.probe.Record;
import com.s.kernel.ReaderContext;
import com.s.kernel.TlvDatabase;
import com.s.logging.Logger;
import com.s.session.SessionContext;
import com.s.tlv.BcdUtils;
import com.s.tlv.TagValue;

import java.util.Optional;

/**
 * Compares the terminal date with two card date tags and notifies CVM actions on the result.
 */
public final class DateCheck implements Assessment {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final TlvDatabase connectStripe;
    private final TlvDatabase readerService;
    private final TlvDatabase buildStripe;

    public DateCheck(SessionContext stripeContext) {
        ReaderContext readerContext = (ReaderContext) stripeContext.getReaderContext();
        this.connectStripe = readerContext.getConnectStripe();
        this.readerService = readerContext.getDashboardStripe();
        this.buildStripe = readerContext.getBuildStripe();
    }

    @Override
    public final Object performAssessment() {
        return checkActionCodes();
    }

    private Optional<Void> checkActionCodes() {
        CvmActions cvmActions = (CvmActions) buildStripe.find(149);

        // Each comparison runs only when its card tag is present.
        if (connectStripe.find(24357) != null) {
            byte dateComparison = compareActionCodeDenial();
            // The terminal date is passed first, so -1 and 1 take their meaning from that argument
            // order in BcdUtils.compareBcdDates.
            if (dateComparison == -1) {
                cvmActions.notifyOlderVersion();
            }
        }

        if (connectStripe.find(24356) != null) {
            byte dateComparison = compareActionCodeOnline();
            if (dateComparison == 1) {
                cvmActions.notifyNewerVersion();
            }
        }

        return Optional.empty();
    }

    /**
     * A missing record, null bytes or any exception all yield 0. Neither notification fires on 0,
     * so unreadable dates are treated as no result.
     */
    private byte compareActionCodeDenial() {
        try {
            Record terminalDateRecord = readerService.find(154);
            TagValue terminalContext = terminalDateRecord.getValue();
            byte[] terminalBcdDate = terminalContext.getBytes();

            Record actionCodeRecord = connectStripe.find(24357);
            byte[] actionCodeBcdDate = actionCodeRecord.getValue().getBytes();

            if (terminalBcdDate != null && actionCodeBcdDate != null) {
                return BcdUtils.compareBcdDates(terminalBcdDate, actionCodeBcdDate);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same as compareActionCodeDenial, but against card tag 24356.
     */
    private byte compareActionCodeOnline() {
        try {
            Record terminalDateRecord = readerService.find(154);
            TagValue terminalContext = terminalDateRecord.getValue();
            byte[] terminalBcdDate = terminalContext.getBytes();

            Record actionCodeRecord = connectStripe.find(24356);
            byte[] actionCodeBcdDate = actionCodeRecord.getValue().getBytes();

            if (terminalBcdDate != null && actionCodeBcdDate != null) {
                return BcdUtils.compareBcdDates(terminalBcdDate, actionCodeBcdDate);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
