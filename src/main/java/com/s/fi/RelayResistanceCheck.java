/*
 * Cross-checks five relay resistance values from a RelayResistanceData source against tags held in
 * two stores: the terminal entropy from the kernel store, and the device entropy, minimum and
 * maximum processing times and estimated transmission time from the card store. It reads the five
 * source values, renders each as hex, looks up the matching tags and renders those too. It passes
 * only if every pair is byte-for-byte equal.
 */
package com.s.fi;

import java.util.Arrays;

public final class RelayResistanceCheck implements com.s.assessment.Assessment {
    /**
     * Supplies the five values to verify; each getter is called once per check.
     */
    private com.s.icc.RelayResistanceData source;
    /**
     * Kernel store, consulted only for the terminal entropy tag.
     */
    private com.velraria.kernel.TagStore kernelData;
    /**
     * Card store, holding the other four tags.
     */
    private com.velraria.kernel.TagStore cardData;
    private com.s.logging.Logger logger = com.s.logging.Logger.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return this.checkRelayResistance();
    }

    /**
     * Parameter order differs from the fields: kernel store, card store, then source; swapping the
     * two stores still compiles but looks up tags in the wrong store.
     */
    public RelayResistanceCheck(com.velraria.kernel.TagStore kernelData, com.velraria.kernel.TagStore cardData, com.s.icc.RelayResistanceData source) {
        this.kernelData = kernelData;
        this.cardData = cardData;
        this.source = source;
    }

    private Boolean checkRelayResistance() {

            // Locals with the icc prefix hold the source values; each one pairs with the store
            // value of the same role below, e.g. getTerminalRelayResistanceEntropy with tag
            // 14648065.
            byte[] iccRelayResistanceEntropy = this.source.getTerminalRelayResistanceEntropy();
            byte[] iccDeviceRelayResistanceEntropy = this.source.getDeviceRelayResistanceEntropy();
            byte[] iccRelayResistanceMinTimeForProcessing = this.source.getMinTimeForProcessing();
            byte[] iccRelayResistanceMaxTimeForProcessing = this.source.getMaxTimeForProcessing();
            byte[] iccDeviceEstTransmissionTimeForRelayRes = this.source.getDeviceEstimatedTransmissionTime();
            String iccTerminalRelayResistanceEntropy = com.s.bytes.ByteString.of(iccRelayResistanceEntropy).toHex();
            (new StringBuilder(47)).append("iccTermRelayResistanceEntropy: ").append(iccTerminalRelayResistanceEntropy);
            String iccDeviceRelayResistanceEntropy1 = com.s.bytes.ByteString.of(iccDeviceRelayResistanceEntropy).toHex();
            (new StringBuilder(49)).append("iccDeviceRelayResistanceEntropy: ").append(iccDeviceRelayResistanceEntropy1);
            String iccMinTimeForRRPProcessing = com.s.bytes.ByteString.of(iccRelayResistanceMinTimeForProcessing).toHex();
            (new StringBuilder(44)).append("iccMinTimeForRRPProcessing: ").append(iccMinTimeForRRPProcessing);
            String iccMaxTimeForRRPProcessing = com.s.bytes.ByteString.of(iccRelayResistanceMaxTimeForProcessing).toHex();
            (new StringBuilder(44)).append("iccMaxTimeForRRPProcessing: ").append(iccMaxTimeForRRPProcessing);
            String iccDeviceEstTimeForRRPProcessing = com.s.bytes.ByteString.of(iccDeviceEstTransmissionTimeForRelayRes).toHex();
            (new StringBuilder(50)).append("iccDeviceEstTimeForRRPProcessing: ").append(iccDeviceEstTimeForRRPProcessing);
            // Terminal entropy comes from the kernel's store. The other four values come from the
            // card's store.
            byte[] terminalRelayResistanceEntropy = this.kernelData.find(14648065).value().toByteArray();
            // Each lookup result is dereferenced directly; the method has no branch that turns a
            // missing tag into false.
            byte[] deviceRelayResistanceEntropy = this.cardData.find(14648066).value().toByteArray();
            // The card tags read are consecutive ids 14648066 to 14648069, one per value, in the
            // same order as the source getters above.
            byte[] minTimeForRrpProcessing = this.cardData.find(14648067).value().toByteArray();
            byte[] maxTimeForRrpProcessing = this.cardData.find(14648068).value().toByteArray();
            byte[] maxDeviceEstTransmissionTimeForRrp = this.cardData.find(14648069).value().toByteArray();
            // The hex strings here and above feed only the messages and do not affect the result.
            String TerminalRRPEntropy = com.s.bytes.ByteString.of(terminalRelayResistanceEntropy).toHex();
            (new StringBuilder(36)).append("TerminalRRPEntropy: ").append(TerminalRRPEntropy);
            String DeviceRrpEntropy = com.s.bytes.ByteString.of(deviceRelayResistanceEntropy).toHex();
            (new StringBuilder(34)).append("DeviceRrpEntropy: ").append(DeviceRrpEntropy);
            String MinTimeForRrpProcessing = com.s.bytes.ByteString.of(minTimeForRrpProcessing).toHex();
            (new StringBuilder(41)).append("MinTimeForRrpProcessing: ").append(MinTimeForRrpProcessing);
            String MaxTimeForRrpProcessing = com.s.bytes.ByteString.of(maxTimeForRrpProcessing).toHex();
            (new StringBuilder(41)).append("MaxTimeForRrpProcessing: ").append(MaxTimeForRrpProcessing);
            String DeviceEstTransmissionTimeForRrp = com.s.bytes.ByteString.of(maxDeviceEstTransmissionTimeForRrp).toHex();
            (new StringBuilder(49)).append("DeviceEstTransmissionTimeForRrp: ").append(DeviceEstTransmissionTimeForRrp);
            // The && chain stops at the first mismatch, so later pairs are not compared once one
            // differs; each Arrays.equals requires equal length and identical bytes, so arrays of
            // different lengths never match even if their leading bytes agree.
            return Arrays.equals(iccRelayResistanceEntropy, terminalRelayResistanceEntropy) && Arrays.equals(iccDeviceRelayResistanceEntropy, deviceRelayResistanceEntropy) && Arrays.equals(iccRelayResistanceMinTimeForProcessing, minTimeForRrpProcessing) && Arrays.equals(iccRelayResistanceMaxTimeForProcessing, maxTimeForRrpProcessing) && Arrays.equals(iccDeviceEstTransmissionTimeForRelayRes, maxDeviceEstTransmissionTimeForRrp);
    }
}
