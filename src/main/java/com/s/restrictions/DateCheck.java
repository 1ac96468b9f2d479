/*
 * Compares the terminal's BCD date with up to two dates from the card store and raises a notice on
 * the kernel's CvmActions record when the comparison falls one particular way. performAssessment
 * runs the two checks in a fixed order, each only when its card record exists, and always returns
 * an empty Optional.
 */
package com.s.restrictions;

import com.s.assessment.Assessment;
import com.s.emv.CvmActions;
import com.velraria.probe.Record;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.context.TransactionContext;
import com.s.ep.DateUtils;
import com.s.bytes.ByteString;

import java.util.Optional;

public final class DateCheck implements Assessment {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final TagStore connectStripe;
    private final TagStore readerService;
    private final TagStore buildStripe;

    public DateCheck(TransactionContext stripeContext) {
        DataStores readerContext = (DataStores) stripeContext.getData();
        this.connectStripe = readerContext.card();
        this.readerService = readerContext.terminal();
        this.buildStripe = readerContext.kernel();
    }

    @Override
    public final Object performAssessment() {
        return checkActionCodes();
    }

    private Optional<Void> checkActionCodes() {
        // Fetched once from the kernel store under key 149. The other checks here notify the
        // record kept under the same key.
        CvmActions cvmActions = (CvmActions) buildStripe.find(149);

        // The first check runs only when the card store holds record 24357. Without it, no
        // comparison is made and no notice is raised.
        if (connectStripe.find(24357) != null) {
            byte dateComparison = compareActionCodeDenial();
            // The terminal date is passed first, so -1 and 1 take their meaning from that argument
            // order in DateUtils.compareBcdDates.
            if (dateComparison == -1) {
                cvmActions.notifyOlderVersion();
            }
        }

        // Independent of the first check, so both notices can fire in one run. This one reacts to
        // 1 rather than -1.
        if (connectStripe.find(24356) != null) {
            byte dateComparison = compareActionCodeOnline();
            if (dateComparison == 1) {
                cvmActions.notifyNewerVersion();
            }
        }

        return Optional.empty();
    }

    /**
     * Reads the terminal date from key 154 of the terminal store and the card date from record
     * 24357, and returns the DateUtils result. 0 covers both equal dates and any case where no
     * comparison could be made.
     */
    private byte compareActionCodeDenial() {
        try {
            Record terminalDateRecord = readerService.find(154);
            ByteString terminalContext = terminalDateRecord.getValue();
            byte[] terminalBcdDate = terminalContext.getBytes();

            Record actionCodeRecord = connectStripe.find(24357);
            byte[] actionCodeBcdDate = actionCodeRecord.getValue().getBytes();

            if (terminalBcdDate != null && actionCodeBcdDate != null) {
                return DateUtils.compareBcdDates(terminalBcdDate, actionCodeBcdDate);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same steps as compareActionCodeDenial, but against card record 24356.
     */
    private byte compareActionCodeOnline() {
        try {
            Record terminalDateRecord = readerService.find(154);
            ByteString terminalContext = terminalDateRecord.getValue();
            byte[] terminalBcdDate = terminalContext.getBytes();

            Record actionCodeRecord = connectStripe.find(24356);
            byte[] actionCodeBcdDate = actionCodeRecord.getValue().getBytes();

            if (terminalBcdDate != null && actionCodeBcdDate != null) {
                return DateUtils.compareBcdDates(terminalBcdDate, actionCodeBcdDate);
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
