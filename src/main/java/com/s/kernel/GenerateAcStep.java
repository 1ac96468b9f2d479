/*
 * Decides the AC type and whether to ask the card for a CDA signature, then stores both in a new
 * reference control record in the kernel store. It then sends GENERATE AC with two kernel records
 * as command data and hands control to the flow's next step. The choice depends on the ODA status,
 * on whether CDA has already failed, and on the card and terminal on-device CVM support.
 */
package com.s.kernel;

import com.s.apdu.Command;
import com.s.callback.StepCallback;
import com.velraria.kernel.TagStore;
import com.s.flow.FlowBase;
import com.core.message.Message;
import com.velraria.probe.ActionDecision;
import com.velraria.probe.ApplicationInterchangeProfile;
import com.velraria.probe.ConstructedTlv;
import com.velraria.probe.ControlRecord;
import com.s.probe.OdaStatus;
import com.velraria.probe.RecordWriter;
import com.s.probe.ReferenceControlParameter;
import com.s.emv.CvmActions;
import com.velraria.probe.TagValues;
import com.velraria.context.TransactionContext;
import com.s.steps.TransactionStep;
import com.s.state.TransactionState;

public final class GenerateAcStep extends FlowBase implements TransactionStep {
    /**
     * Field initialisers run after super(session), so the session held by FlowBase is already
     * available here.
     */
    private TagStore kernelData = session.getData().kernel();
    private TagStore cardData = session.getData().card();
    private TagStore terminalData = session.getData().terminal();

    public GenerateAcStep(TransactionContext session) {
        super(session);
    }

    @Override
    public final void processTransaction(Message message, TransactionState state, StepCallback callback) {
        CvmActions tvr = (CvmActions) kernelData.get(149);
        ActionDecision acType = (ActionDecision) kernelData.get(-16777204);
        OdaStatus odaStatus = (OdaStatus) kernelData.get(-16777197);
        ConstructedTlv capabilities = (ConstructedTlv) cardData.get(40797);
        if (!odaStatus.isCda()) {
            updateReferenceControl(acType, false);
        } else {
            // After a CDA failure no signature is requested; the AC is changed to a decline only
            // when both the terminal and the card report on-device CVM support.
            boolean cdaFailed = tvr.isCdaFailed();
            boolean onDeviceCvm = true;
            if (cdaFailed) {
                ApplicationInterchangeProfile aip = (ApplicationInterchangeProfile) cardData.get(130);
                if (!((ControlRecord) terminalData.get(14647579)).isOnDeviceCvmSupported()
                        || !aip.isOnDeviceCvmSupported()) {
                    onDeviceCvm = false;
                }
                new StringBuilder(30).append("isOnDeviceCvmSupported = ").append(onDeviceCvm);
                if (onDeviceCvm) {
                    acType.decline();
                }
                updateReferenceControl(acType, false);
            } else {
                // onDeviceCvm is always true in this branch, so an AAC requests CDA only when the
                // card record exists and allows CDA for AAC; every other AC type requests CDA.
                if (acType.isAac()) {
                    updateReferenceControl(acType,
                            capabilities == null || !capabilities.isCdaSupportedForAac() ? false : onDeviceCvm);
                } else {
                    updateReferenceControl(acType, true);
                }
            }
        }
        TagValues commandData = new TagValues();
        commandData.add(kernelData.get(14647559));
        // This is the record updateReferenceControl has just stored, so that call must come before
        // the command data is gathered.
        commandData.add(kernelData.get(14647572));
        sendCommand(Command.GENERATE_AC, state.cardSession.getTransport(), state,
                state.messageContext.getSessionId(), commandData);
        callback.proceedTo(state.flow.nextStep());
    }

    /**
     * Creates a fresh record on each call and puts it in the kernel store, carrying the AC type
     * and the CDA-requested flag that GENERATE AC sends.
     */
    private void updateReferenceControl(ActionDecision acType, boolean cdaRequested) {
        ReferenceControlParameter referenceControl = (ReferenceControlParameter) RecordWriter.create(14647572);
        String acTypeHex = acType.getContext().toHex();
        new StringBuilder(34).append("Setting AC Type = ").append(acTypeHex);
        new StringBuilder(44).append("Setting CDA Signature Requested flag = ").append(cdaRequested);
        referenceControl.setAcType(acType.getAcType());
        referenceControl.setCdaSignatureRequested(cdaRequested);
        kernelData.put(referenceControl);
    }
}
