/*
 * Runs the CDA check for one transaction. It recovers the CA, issuer and ICC public keys through a
 * PublicKeyRecovery, RSA-recovers the card's signed dynamic data with the ICC key, and checks the
 * result with a CheckSuite. On success, control passes to the OutcomeStep given to the
 * constructor. On any failure, failCda marks the CvmActions record as CDA-failed and sends an
 * outcome with L2ErrorCode.CAM_FAILED. It then clears the key fields and pending data in
 * TransactionState. The three tag stores and the OutcomeBuilder come from the session's shared
 * data, so the outcome builder is the same object OutcomeStep fills.
 */
package com.s.kernel;

import com.s.callback.StepCallback;
import com.s.crypto.CryptoProvider;
import com.s.crypto.RsaRecovery;
import com.velraria.kernel.TagStore;
import com.velraria.kernel.OutcomeBuilder;
import com.s.icc.RelayResistanceData;
import com.s.builder.MessageBuilders;
import com.s.keys.CaPublicKey;
import com.s.keyverify.PublicKeyRecovery;
import com.s.keyverify.GenAcHashBuilder;
import com.s.logging.Logger;
import com.core.message.Message;
import com.core.ids.Identifier;
import com.s.outcome.L2ErrorCode;
import com.s.process.ProcessMessageBuilder;
import com.velraria.probe.ConstructedTlv;
import com.velraria.probe.CryptogramRecord;
import com.velraria.probe.Record;
import com.s.emv.CvmActions;
import com.velraria.probe.TagValues;
import com.s.sdad.ExtendedSignedDataParser;
import com.s.signeddata.SignedData;
import com.s.signeddata.DecodedSignedDynamicData;
import com.velraria.context.TransactionContext;
import com.s.state.TransactionState;
import com.s.steps.TransactionStep;
import com.s.assessment.CheckSuite;
import com.s.bytes.ByteString;
import com.s.fi.CryptogramTypeCheck;
import com.s.fi.RelayResistanceCheck;
import com.s.fi.HashResultCheck;

public final class CdaVerificationStep implements TransactionStep {
    private Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(),
            "3.0.6");
    private TransactionContext session;
    private TagStore kernelData;
    private TagStore cardData;
    private TagStore terminalData;
    private OutcomeBuilder outcomeBuilder;
    private OutcomeStep outcomeStep;
    /**
     * Used here only to recover the signed dynamic data; key certificates are recovered inside
     * certificateVerifier, which is given the same engine.
     */
    private RsaRecovery rsaEngine;
    /**
     * Holds the TransactionState passed to the constructor. processTransaction writes the CA key
     * and revocation flag through certificateVerifier.state but reads them from its own state
     * argument, so both must be the same instance.
     */
    private PublicKeyRecovery certificateVerifier;
    /**
     * Builds the hash input that HashResultCheck compares with the hash in the recovered
     * certificate; each parsed SignedData is handed to it before buildHashInput is called.
     */
    private GenAcHashBuilder hashBuilder;

    /**
     * The digest engine is not kept as a field; it goes into the key-recovery and hash helpers,
     * and verifySignedData reads it back from hashBuilder.
     */
    public CdaVerificationStep(TransactionContext session, TransactionState state, RsaRecovery rsaEngine, CryptoProvider digestEngine,
            OutcomeStep outcomeStep) {
        this.session = session;
        kernelData = session.getData().kernel();
        cardData = session.getData().card();
        terminalData = session.getData().terminal();
        outcomeBuilder = session.getData().outcome;
        this.outcomeStep = outcomeStep;
        this.rsaEngine = rsaEngine;
        certificateVerifier = new PublicKeyRecovery(state, this.session, digestEngine, rsaEngine);
        hashBuilder = new GenAcHashBuilder(state, this.session, digestEngine);
    }

    /**
     * Key recovery is strict. The ICC key is attempted only after a CA key is present, an issuer
     * key has been recovered and that issuer key is not revoked. Any exception along the way
     * counts as failure. Only then is the signed data verified.
     */
    @Override
    public final void processTransaction(Message message, TransactionState state, StepCallback callback) {
        CvmActions tvr = (CvmActions) kernelData.get(149);
        ConstructedTlv capabilities = (ConstructedTlv) cardData.get(40797);
        // The raw bytes are passed to the signed-data parsers together with the recovered data.
        byte[] unpredictableNumber = kernelData.get(40759).getContext().toBytes();
        String unpredictableNumberHex = ByteString.of(unpredictableNumber).toHex();
        new StringBuilder(53).append("CDA processing Unpredictable number =").append(unpredictableNumberHex);
        try {
            // Recover the CA, issuer and ICC public keys in turn.
            // A CA key is looked up only when the card store holds the key index. Otherwise the
            // key already in state is used, and if that is null, CDA fails.
            if (certificateVerifier.cardData.get(143) != null) {
                // These two card records select the CA key; the same pair is read again below for
                // the revocation check.
                byte[] rid = certificateVerifier.getRecordData(132);
                byte[] keyIndex = certificateVerifier.getRecordData(143);
                CaPublicKey caPublicKey = certificateVerifier.caKeyStore.findKey(rid, keyIndex);
                // Whatever findKey returns, including null, replaces any CA key already in state;
                // when the index record is absent, the existing state key is used as is.
                certificateVerifier.state.caPublicKey = caPublicKey;
            }
            CaPublicKey caPublicKey = state.caPublicKey;
            // Works as a flag that becomes 1 only when every stage up to and including the ICC key
            // succeeds.
            int iccKeyRecovered = 0;
            if (caPublicKey != null) {
                certificateVerifier.recoverIssuerKey();
                if (state.issuerPublicKey != null) {
                    byte[] rid = certificateVerifier.getRecordData(132);
                    byte[] keyIndex = certificateVerifier.getRecordData(143);
                    // Revocation is checked against the CA identifiers plus the recovered issuer
                    // key's serial number; a revoked issuer key stops recovery before the ICC key
                    // is attempted.
                    certificateVerifier.state.issuerKeyRevoked = certificateVerifier.caKeyStore.isRevoked(rid, keyIndex,
                            certificateVerifier.state.issuerPublicKey.getSerialNumber());
                    if (!state.issuerKeyRevoked) {
                        certificateVerifier.recoverIccKey();
                        if (state.iccPublicKey != null) {
                            iccKeyRecovered = 1;
                        }
                    }
                }
            }
            if (iccKeyRecovered == 0) {
                failCda(state, callback);
                return;
            }
        } catch (Exception e) {
            failCda(state, callback);
            return;
        }
        if (verifySignedData(tvr, unpredictableNumber, state)) {
            outcomeStep.processTransaction(message, state, callback);
            return;
        }
        failCda(state, callback);
    }

    /**
     * Returns true only when the signed data record exists, its length equals the ICC modulus
     * length, RSA recovery succeeds and the check suite passes; every exception gives false. The
     * caller must have a non-null state.iccPublicKey. Example: with a 128-byte modulus, a 127-byte
     * record returns false before RSA is tried.
     */
    private boolean verifySignedData(CvmActions tvr, byte[] unpredictableNumber,
            TransactionState state) {
        Record signedData = cardData.get(40779);
        if (signedData == null) {
            return false;
        }
        // RSA recovery takes input of exactly the modulus length, so a mismatch is rejected up
        // front.
        if (signedData.getContext().length() != state.iccPublicKey.getModulus().length) {
            int length = state.iccPublicKey.getModulus().length;
            int signedDataLength = signedData.getContext().length();
            new StringBuilder(73).append("Icc Modulus Length is").append(length)
                    .append(" and Icc Public Key Length is ").append(signedDataLength);
            return false;
        }
        byte[] recovered;
        try {
            recovered = rsaEngine.recover(signedData.getContext().toBytes(), state.iccPublicKey.getModulus(),
                    state.iccPublicKey.getExponent());
        } catch (Exception e) {
            return false;
        }
        try {
            tvr.isExtendedHashRequired();
            // The extended branch parses with ExtendedSignedDataParser and adds a relay-resistance
            // check that casts the certificate to RelayResistanceData. The other branch runs only
            // the cryptogram-type and hash checks.
            if (tvr.isExtendedHashRequired()) {
                GenAcHashBuilder builder = hashBuilder;
                CryptoProvider digestEngine = builder.digestEngine;
                SignedData parser = new ExtendedSignedDataParser(recovered, unpredictableNumber, digestEngine);
                // In both branches setSignedData runs before buildHashInput is called for the
                // HashResultCheck.
                builder.setSignedData(parser);
                // A new suite is built on each call, so no check carries over between
                // transactions.
                CheckSuite suite = new CheckSuite();
                suite.add(new CryptogramTypeCheck((CryptogramRecord) builder.cardData.get(40743),
                        parser.getCertificate()));
                suite.add(new RelayResistanceCheck(builder.kernelData, builder.cardData,
                        (RelayResistanceData) parser.getCertificate()));
                suite.add(new HashResultCheck(builder.buildHashInput(), parser.getCertificate().getTransactionDataHash(),
                        builder.digestEngine));
                return suite.passes();
            }
            GenAcHashBuilder builder = hashBuilder;
            CryptoProvider digestEngine = builder.digestEngine;
            SignedData parser = new DecodedSignedDynamicData(recovered, unpredictableNumber, digestEngine);
            builder.setSignedData(parser);
            CheckSuite suite = new CheckSuite();
            suite.add(new CryptogramTypeCheck((CryptogramRecord) builder.cardData.get(40743),
                    parser.getCertificate()));
            suite.add(new HashResultCheck(builder.buildHashInput(), parser.getCertificate().getTransactionDataHash(),
                    builder.digestEngine));
            return suite.passes();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Marks CDA as failed, resets the shared UI request and sets its hold time from a terminal
     * record. It then builds outcome data with CAM_FAILED and sends it through the
     * ProcessMessageBuilder registered for the outcome message type. After sending, it signals
     * completion and clears the CA, issuer and ICC keys, the revocation flag and pending data.
     */
    private void failCda(TransactionState state, StepCallback callback) {
        try {
            ((CvmActions) kernelData.get(149)).setCdaFailed();
            ByteString holdTime = terminalData.get(14647597).getContext();
            outcomeBuilder.resetUiRequest();
            outcomeBuilder.uiRequest.setHoldTime(holdTime);
            TagValues outcomeData = outcomeBuilder.build(L2ErrorCode.CAM_FAILED);
            Identifier messageType = state.messageContext.getOutcomeMessageType();
            // When no builder is registered, nothing is sent, onComplete is not called and the
            // state keys are left in place.
            if (MessageBuilders.registry.containsKey(messageType)) {
                Message outcome = ((ProcessMessageBuilder) MessageBuilders.registry.get(messageType))
                        .build(state.messageContext.getSessionId(), outcomeData, false);
                session.send(outcome);
                callback.onComplete();
                state.caPublicKey = null;
                state.iccPublicKey = null;
                state.issuerPublicKey = null;
                state.issuerKeyRevoked = false;
                state.pendingData.clear();
                return;
            }
            // No factory is registered for this message type.
            Throwable e;
            try {
                Object[] os = {"Security Incident : Failed to build ProcessMessageBuilder."};
                // If reflective construction itself fails, its cause is rethrown when present,
                // otherwise the reflection error.
                e = SecurityException.class.getDeclaredConstructor(String.class).newInstance(os);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            throw e;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through sneakyThrow, so the method declares
            // no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; the return
        // type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
