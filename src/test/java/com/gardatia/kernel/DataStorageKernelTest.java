package com.gardatia.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.s.card.StandInCard;
import com.s.kernel.ContactlessKernel;
import com.s.outcome.Status;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.function.Consumer;
import org.junit.Test;

/** Transactions of 12.50 through the second kernel family's start against the stand-in card of that family. */
public class DataStorageKernelTest {
    private static ProcessingData tap(Consumer<StandInCard> setting) throws Exception {
        StandInCard card = new StandInCard();
        card.secondFamily = true;
        card.ppse = StandInCard.Ppse.LISTED;
        setting.accept(card);
        return DataStorageKernel.run(ContactlessKernel.terminalConfiguration(), card, 1250, 0x00);
    }

    @Test
    public void cardDecisionsGiveTheirOutcomes() throws Exception {
        ProcessingData approved = tap(card -> card.decision = StandInCard.Decision.APPROVE);
        assertEquals(Status.APPROVED, approved.outcome.status);
        assertEquals(CardholderVerificationMethod.NO_CVM, approved.outcome.cvm);
        assertEquals(8, approved.value("9F26").length);
        // the record was read
        assertNotNull(approved.value("5A"));

        ProcessingData declined = tap(card -> card.decision = StandInCard.Decision.DECLINE);
        assertEquals(Status.DECLINED, declined.outcome.status);
        assertNull(declined.outcome.cvm);

        // an expired application is the TVR's to say
        assertEquals(0, approved.tvr[1] & 0x40);
        assertEquals(0x40, tap(card -> card.expired = true).tvr[1] & 0x40);
    }

    @Test
    public void onlyApplicationsOfTheFamilysCombinationsAreSelected() throws Exception {
        // the first family's card lists its kernel 02 application: no combination of kernel 06 matches it
        ProcessingData other = tap(card -> card.secondFamily = false);
        assertNull(other.outcome);
        assertNull(other.processingOptionsResponse);
        // without a PPSE the terminal's AID list gives the candidate
        assertEquals(Status.APPROVED, tap(card -> card.ppse = StandInCard.Ppse.NONE).outcome.status);
    }

    @Test
    public void cardholderVerificationFollowsTheCardsRequirements() throws Exception {
        ProcessingData signed = tap(card -> card.processingRequirements = "4000");
        assertEquals(CardholderVerificationMethod.SIGNATURE, signed.outcome.cvm);
        assertEquals(UiRequest.MessageIdentifier.APPROVED_PLEASE_SIGN, signed.outcome.uiRequest.messageIdentifier);

        ProcessingData confirmed = tap(card -> card.processingRequirements = "4080");
        assertEquals(CardholderVerificationMethod.CONFIRMATION_CODE_VERIFIED, confirmed.outcome.cvm);

        ProcessingData online = tap(card -> {
            card.decision = StandInCard.Decision.ONLINE;
            card.processingRequirements = "8000";
        });
        assertEquals(Status.ONLINE_REQUEST, online.outcome.status);
        assertEquals(CardholderVerificationMethod.ONLINE_PIN, online.outcome.cvm);
    }

    @Test
    public void anOnlineRequestKeepsTheSignatureWithoutTheApprovedMessage() throws Exception {
        ProcessingData online = tap(card -> {
            card.decision = StandInCard.Decision.ONLINE;
            card.processingRequirements = "4000";
        });
        assertEquals(Status.ONLINE_REQUEST, online.outcome.status);
        assertEquals(CardholderVerificationMethod.SIGNATURE, online.outcome.cvm);
        assertNull(online.outcome.uiRequest);
    }
}
