package com.s.icc;

/** The relay resistance values the card signed with its dynamic data (extended layout). */
public interface RelayResistanceData {
    byte[] getTerminalRelayResistanceEntropy();

    byte[] getDeviceRelayResistanceEntropy();

    byte[] getMinTimeForProcessing();

    byte[] getMaxTimeForProcessing();

    byte[] getDeviceEstimatedTransmissionTime();
}
