package com.s.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.bytes.ByteString;
import com.s.card.StandInCard;
import com.s.error.ErrorCode;
import com.s.outcome.L2ErrorCode;
import com.s.outcome.Status;
import com.s.payload.TerminalConfigPayload;
import com.velraria.probe.DiscretionaryData;
import com.velraria.probe.TagValues;
import java.util.function.Consumer;
import org.junit.Test;

/** Transactions of 12.50 through the kernel's start against the stand-in card, set up per case. */
public class ContactlessKernelTest {
    private static ContactlessKernel.Result tap(Consumer<StandInCard> setting) {
        StandInCard card = new StandInCard();
        setting.accept(card);
        return ContactlessKernel.run(ContactlessKernel.terminalConfiguration(), StandInCard.caKeys(), card, 1250, 0x00);
    }

    private static boolean tvrBit(ContactlessKernel.Result result, int index, int mask) {
        return (result.get(0x95).byteAt(index) & mask) != 0;
    }

    @Test
    public void cardDecisionsGiveTheirOutcomes() {
        ContactlessKernel.Result approved = tap(card -> card.decision = StandInCard.Decision.APPROVE);
        assertEquals(Status.APPROVED, approved.status());
        assertEquals("40", approved.get(0x9F27).toHex());
        // CDA verified: no CDA failure, and the cryptogram came out of the card's signed data
        assertFalse(tvrBit(approved, 0, 0x04));
        assertEquals(8, approved.get(0x9F26).length());
        assertNull(approved.error);

        ContactlessKernel.Result online = tap(card -> card.decision = StandInCard.Decision.ONLINE);
        assertEquals(Status.ONLINE_REQUEST, online.status());
        assertEquals("80", online.get(0x9F27).toHex());

        ContactlessKernel.Result declined = tap(card -> card.decision = StandInCard.Decision.DECLINE);
        assertEquals(Status.DECLINED, declined.status());
        assertEquals("00", declined.get(0x9F27).toHex());
    }

    @Test
    public void tamperedSignedDataFailsCda() {
        ContactlessKernel.Result result = tap(card -> card.tamperedSignature = true);
        assertEquals(Status.END_APPLICATION, result.status());
        assertEquals(L2ErrorCode.CAM_FAILED, ((DiscretionaryData) result.outcome.get(0xFF8106)).getOutcome().l2Error());
        assertEquals(ErrorCode.CARD_AUTHENTICATION_FAILURE, result.error);
        assertTrue(tvrBit(result, 0, 0x04));
    }

    @Test
    public void expiredCardAndSlowRelayResistanceSetTheirTvrBits() {
        ContactlessKernel.Result expired = tap(card -> card.expired = true);
        assertTrue(tvrBit(expired, 1, 0x40));
        // the terminal action codes send an expired card online
        assertEquals(Status.ONLINE_REQUEST, expired.status());

        // 60 ms per exchange is over the card's maximum (20 ms) and the grace period (10 ms): retried, then flagged
        ContactlessKernel.Result slow = tap(card -> card.relayDelayMillis = 60);
        assertTrue(tvrBit(slow, 4, 0x04));
        assertFalse(tvrBit(expired, 4, 0x04));
    }

    @Test
    public void ppseWithoutMatchingApplicationEndsWithEmptyCandidateList() {
        ContactlessKernel.Result result = tap(card -> card.ppse = StandInCard.Ppse.EMPTY);
        assertEquals(ErrorCode.EMPTY_CANDIDATE_LIST, result.error);
        assertEquals(L2ErrorCode.EMPTY_CANDIDATE_LIST,
                ((DiscretionaryData) result.outcome.get(0xFF8106)).getOutcome().l2Error());
        assertNotNull(result.outcome.get(0xDF8116));
    }

    @Test
    public void aSelectTheCardRefusesSelectsTheNextCandidateOfTheAidList() {
        // the terminal's AID list holds another first-family AID before the card's one: the card answers its SELECT 6A82
        TerminalConfigPayload configuration = ContactlessKernel.terminalConfiguration();
        TagValues other = new TagValues();
        configuration.profiles.get(0).entries().forEach(other::add);
        other.put(0xFF000001, ByteString.fromHex("A0000099991020"));
        configuration.profiles.add(0, other);
        ContactlessKernel.Result result = ContactlessKernel.run(configuration, StandInCard.caKeys(), new StandInCard(),
                1250, 0x00);
        assertEquals(Status.APPROVED, result.status());
    }
}
