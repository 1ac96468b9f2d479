package com.s.cvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.s.bytes.ByteString;
import com.velraria.context.TransactionContext;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.velraria.outcome.CvmOutcome;
import com.velraria.probe.RecordWriter;
import org.junit.Test;

public class CvmProcessingTest {
    private static void put(TagStore store, int tag, String hex) {
        store.put(RecordWriter.create(tag, ByteString.fromHex(hex)));
    }

    /** Runs the card's CVM list (amount X 10.00, Y 0) for an amount; terminal: online PIN, signature, no CVM. */
    private static DataStores run(String rules, String amount) {
        DataStores stores = new DataStores();
        put(stores.kernel(), 0x95, "0000000000");
        put(stores.kernel(), 0x9F34, "000000");
        put(stores.kernel(), 0x9F33, "E06808");
        put(stores.terminal(), 0x9F02, amount);
        put(stores.terminal(), 0x5F2A, "0840");
        put(stores.card(), 0x9F42, "0840");
        put(stores.card(), 0x8E, "000003E800000000" + rules);
        new CvmProcessing(new TransactionContext(stores)).performAssessment();
        return stores;
    }

    private static String hex(DataStores stores, int tag) {
        return stores.kernel().get(tag).getValue().toHex();
    }

    @Test
    public void signatureOnlinePinAndNoCvm() {
        DataStores signature = run("1E00", "000000000500");
        assertEquals(CvmOutcome.OBTAIN_SIGNATURE, signature.outcome.outcomeParameters.getCvm());
        assertEquals("1E0000", hex(signature, 0x9F34));

        DataStores pin = run("4200", "000000000500");
        assertEquals(CvmOutcome.ONLINE_PIN, pin.outcome.outcomeParameters.getCvm());
        assertEquals("420000", hex(pin, 0x9F34));
        assertEquals("0000040000", hex(pin, 0x95));

        DataStores none = run("1F00", "000000000500");
        assertEquals(CvmOutcome.NO_CVM, none.outcome.outcomeParameters.getCvm());
        assertEquals("1F0002", hex(none, 0x9F34));
    }

    @Test
    public void cvmLimitChoosesTheRule() {
        // online PIN over amount X, else no CVM
        assertEquals(CvmOutcome.ONLINE_PIN, run("42071F00", "000000001500").outcome.outcomeParameters.getCvm());
        DataStores under = run("42071F00", "000000000500");
        assertEquals(CvmOutcome.NO_CVM, under.outcome.outcomeParameters.getCvm());
        assertEquals("1F0002", hex(under, 0x9F34));
    }

    @Test
    public void unsupportedLastRuleFailsCardholderVerification() {
        // plaintext PIN is not supported by the terminal and is the only rule
        DataStores failed = run("0100", "000000000500");
        assertEquals(CvmOutcome.NO_CVM, failed.outcome.outcomeParameters.getCvm());
        assertEquals("3F0001", hex(failed, 0x9F34));
        assertTrue((failed.kernel().get(0x95).getValue().byteAt(2) & 0x80) != 0);
    }
}
