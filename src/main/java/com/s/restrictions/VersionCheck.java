package com.s.restrictions;

import com.s.assessment.Assessment;
import com.s.emv.CvmActions;
import com.velraria.probe.Record;
import com.s.kernel.ReaderContext;
import com.s.kernel.TlvDatabase;
import com.s.logging.Logger;
import com.s.session.SessionContext;
import com.s.tlv.TagValue;

import java.util.Optional;

/**
 * Flags a version mismatch when the card's version tag differs from the reader's.
 */
public final class VersionCheck implements Assessment {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final TlvDatabase buildStripe;
    private final TlvDatabase connectStripe;
    private final TlvDatabase dashboardStripe;

    public VersionCheck(SessionContext stripeContext) {
        ReaderContext readerContext = (ReaderContext) stripeContext.getReaderContext();
        this.buildStripe = readerContext.getBuildStripe();
        this.connectStripe = readerContext.getConnectStripe();
        this.dashboardStripe = readerContext.getDashboardStripe();
    }

    @Override
    public final Object performAssessment() {
        return checkAvnPresence();
    }

    private Optional<Void> checkAvnPresence() {
        CvmActions cvmActions = (CvmActions) buildStripe.find(149);
        // Presence gates the comparison, so a card without tag 40712 never triggers a mismatch.
        boolean isAvnPresent = connectStripe.find(40712) != null;
        new StringBuilder(19).append("isAvnPresent: ").append(isAvnPresent);

        if (isAvnPresent && !versionsMatch()) {
            cvmActions.notifyVersionMismatch();
        }
        return Optional.empty();
    }

    private boolean versionsMatch() {
        Record cardApplicationVersionNumber = connectStripe.find(40712);
        TagValue cardContext = cardApplicationVersionNumber.getValue();
        // Reader tag 40713 is read without a null check and must be present whenever the card tag
        // is.
        Record readerApplicationVersionNumber = dashboardStripe.find(40713);
        TagValue readerContext = readerApplicationVersionNumber.getValue();

        String cardApplicationVersionNumString = cardContext.describe();
        new StringBuilder(49).append("Card Application Version Number: ").append(cardApplicationVersionNumString);
        String readerApplicationVersionNumString = readerContext.describe();
        new StringBuilder(51).append("Reader Application Version Number: ").append(readerApplicationVersionNumString);

        // The match rests on TagValue.equals, not on a numeric ordering, so any difference counts
        // as a mismatch.
        return cardContext.equals(readerContext);
    }
}
