package com.s.icc;

import com.s.bytes.ByteString;
import com.s.exception.InvalidDataException;

/**
 * ICC Dynamic Data with relay resistance (extended layout): after the transaction data hash, the
 * terminal and device relay resistance entropy (4 bytes each), the minimum and maximum time for
 * processing relay resistance APDU and the device's estimated transmission time (2 bytes each).
 */
public final class ExtendedDynamicData extends IccDynamicData implements RelayResistanceData {
    private final byte[] terminalEntropy;
    private final byte[] deviceEntropy;
    private final byte[] minTime;
    private final byte[] maxTime;
    private final byte[] transmissionTime;

    public ExtendedDynamicData(byte[] iccDynamicData) {
        super(iccDynamicData);
        if (iccDynamicData.length < offset + 14) {
            throw new InvalidDataException("ICC Dynamic Data has no relay resistance data");
        }
        ByteString data = ByteString.of(iccDynamicData);
        terminalEntropy = data.slice(offset, offset + 4).toArray();
        deviceEntropy = data.slice(offset + 4, offset + 8).toArray();
        minTime = data.slice(offset + 8, offset + 10).toArray();
        maxTime = data.slice(offset + 10, offset + 12).toArray();
        transmissionTime = data.slice(offset + 12, offset + 14).toArray();
    }

    @Override
    public byte[] getTerminalRelayResistanceEntropy() {
        return terminalEntropy;
    }

    @Override
    public byte[] getDeviceRelayResistanceEntropy() {
        return deviceEntropy;
    }

    @Override
    public byte[] getMinTimeForProcessing() {
        return minTime;
    }

    @Override
    public byte[] getMaxTimeForProcessing() {
        return maxTime;
    }

    @Override
    public byte[] getDeviceEstimatedTransmissionTime() {
        return transmissionTime;
    }
}
