/*
 * Checks whether the card's version record, card key 40712, equals the terminal's, terminal key
 * 40713. When they differ, it notifies the CvmActions record held under kernel key 149. The
 * presence test comes first, and versionsMatch runs only after it finds the card record, which
 * versionsMatch dereferences without a null test. performAssessment always returns an empty
 * Optional.
 */
package com.s.restrictions;

import com.s.assessment.Assessment;
import com.s.emv.CvmActions;
import com.velraria.probe.Record;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.context.TransactionContext;
import com.s.bytes.ByteString;

import java.util.Optional;

public final class VersionCheck implements Assessment {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final TagStore kernelData;
    private final TagStore cardData;
    private final TagStore terminalData;

    public VersionCheck(TransactionContext terminal) {
        DataStores stores = terminal.getData();
        this.kernelData = stores.kernel();
        this.cardData = stores.card();
        this.terminalData = stores.terminal();
    }

    @Override
    public final Object performAssessment() {
        return checkAvnPresence();
    }

    private Optional<Void> checkAvnPresence() {
        CvmActions cvmActions = (CvmActions) kernelData.find(149);
        // If the card record is absent, no comparison is made, so such a card never triggers
        // notifyVersionMismatch.
        boolean isAvnPresent = cardData.find(40712) != null;
        new StringBuilder(19).append("isAvnPresent: ").append(isAvnPresent);

        // The && short-circuits, so versionsMatch is reached only when isAvnPresent is true.
        if (isAvnPresent && !versionsMatch()) {
            cvmActions.notifyVersionMismatch();
        }
        return Optional.empty();
    }

    /**
     * Compares the two values as whole ByteStrings. For example, card bytes 00 02 against terminal
     * bytes 00 03 give false, and checkAvnPresence then notifies the mismatch.
     */
    private boolean versionsMatch() {
        Record cardApplicationVersionNumber = cardData.find(40712);
        ByteString cardContext = cardApplicationVersionNumber.getValue();
        Record readerApplicationVersionNumber = terminalData.find(40713);
        ByteString readerContext = readerApplicationVersionNumber.getValue();

        String cardApplicationVersionNumString = cardContext.describe();
        new StringBuilder(49).append("Card Application Version Number: ").append(cardApplicationVersionNumString);
        String readerApplicationVersionNumString = readerContext.describe();
        new StringBuilder(51).append("Reader Application Version Number: ").append(readerApplicationVersionNumString);

        // The match rests on ByteString.equals, not on a numeric ordering, so any difference counts
        // as a mismatch.
        return cardContext.equals(readerContext);
    }
}
