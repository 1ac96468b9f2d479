/*
 * Checks whether a transaction may proceed and, if it may, sets verification flags and capability
 * bytes before handing off to the next handler. The constructor caches the kernel, terminal and
 * card tag stores and registers five assessors in a checklist, which processTransaction runs
 * first. If the checklist returns a result, that result becomes a process message for the route's
 * kind, the message is sent and the step ends. Otherwise, when the offline authentication status
 * reports CDA, the step checks the card records and CA key availability. It then compares the
 * authorised amount with the CVM-required limit and the floor limit.
 */
package com.s.handler;

import com.s.assessment.Assessment;
import com.s.assessment.Checklist;
import com.s.assessors.AmountPresentAssessor;
import com.s.assessors.TerminalDataAssessor;
import com.s.assessors.ProcessingRestrictionsAssessor;
import com.s.assessors.TransactionLimitAssessor;
import com.s.assessors.CardDataAssessor;
import com.s.builder.MessageBuilders;
import com.velraria.bytes.ByteOps;
import com.s.bytes.ByteString;
import com.s.callback.StepCallback;
import com.core.ids.Identifier;
import com.s.keys.CaKeyStore;
import com.s.logging.Logger;
import com.s.steps.TransactionStep;
import com.velraria.probe.ApplicationInterchangeProfile;
import com.s.probe.CvmRequiredCapability;
import com.s.probe.OdaStatus;
import com.s.probe.NoCvmRequiredCapability;
import com.velraria.probe.Record;
import com.s.tags.StaticDataToAuthenticate;
import com.velraria.probe.TagValues;
import com.s.emv.CvmActions;
import com.velraria.probe.TlvRecordBuilder;
import com.s.process.ProcessMessageBuilder;
import com.core.message.Message;
import com.velraria.kernel.DataStores;
import com.s.tags.Indicators;
import com.velraria.kernel.TagStore;
import com.velraria.context.TransactionContext;
import com.s.state.TransactionState;

import java.util.Objects;
import java.util.Optional;

public final class TransactionPrerequisiteProcessingHandler implements TransactionStep {
    private Logger logger;
    private TransactionContext terminal;
    private CaKeyStore caKeys;
    private TagStore kernelData;
    private TagStore terminalData;
    private TagStore cardData;
    private Indicators indicators;
    private Checklist<TagValues> assessment;

    public TransactionPrerequisiteProcessingHandler(TransactionContext terminal, CaKeyStore caKeys) {
        this.logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
        this.terminal = terminal;
        this.caKeys = caKeys;
        DataStores stores = terminal.getData();
        this.kernelData = stores.kernel();
        this.terminalData = stores.terminal();
        this.cardData = stores.card();
        this.indicators = stores.indicators;
        this.assessment = new Checklist<>();
        this.assessment.add(new AmountPresentAssessor(terminal));
        this.assessment.add(new TransactionLimitAssessor(terminal));
        this.assessment.add(new CardDataAssessor(terminal));
        this.assessment.add(new TerminalDataAssessor(terminal));
        this.assessment.add(new ProcessingRestrictionsAssessor(terminal));
    }

    @Override
    public final void processTransaction(Message message, TransactionState state, StepCallback callback) {
        // A present value ends the step: its tag values are sent in a process message, and the
        // callback completes with no next handler.
        Optional<TagValues> errorOutcome = this.assessment.performAssessment();
        // Starts at 1 and is cleared only when the floor comparison does not return 1, so the
        // floor-limit flag is the default.
        int overFloorLimit = 1;
        if (errorOutcome.isPresent()) {
            TagValues tagValues = errorOutcome.get();
            Identifier kind = state.route.kind();
            // If no builder is registered for the route's kind, a SecurityException is thrown and
            // the callback is never completed.
            if (MessageBuilders.registry.containsKey(kind)) {
                Message incidentMessage = ((ProcessMessageBuilder) MessageBuilders.registry.get(kind)).build(state.route.destination(), tagValues, false);
                this.terminal.send(incidentMessage);
                callback.complete();
            } else {
                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
        } else {
            OdaStatus offlineAuthentication = (OdaStatus) this.kernelData.get(-16777197);
            TlvRecordBuilder capabilities = (TlvRecordBuilder) this.kernelData.get(40755);
            if (offlineAuthentication.isCda()) {
                // All six of these card tags must be present. The loop stops at the first absent
                // one, so the two flags are set at most once.
                int[] requiredTags = {143, 144, 40754, 40774, 40775, 40778};
                CvmActions tvr = (CvmActions) this.kernelData.get(149);
                // The first missing card record marks the card data as incomplete.
                for (int index = 0; index < 6; index++) {
                    Integer tag = requiredTags[index];
                    if (this.cardData.get(tag) == null) {
                        tvr.markOfflineAuthenticationFailed();
                        tvr.markIccDataMissing();
                        break;
                    }
                }
                // This runs separately from the loop, so a missing CA key sets the
                // authentication-failed flag even when every card record is present.
                if (!isCaPublicKeyAvailable()) {
                    tvr.markOfflineAuthenticationFailed();
                }
                StaticDataToAuthenticate staticData = (StaticDataToAuthenticate) this.kernelData.get(-16777195);
                // Card record 130 must exist here, because its context is read without a null
                // check.
                Record aip = (ApplicationInterchangeProfile) this.cardData.get(130);
                // The AIP bytes are appended to the static data to authenticate, and the updated
                // record is stored back into the kernel store.
                staticData.append(aip.getContext(), () -> {});
                String aipValue = aip.getContext().toHex();
                new StringBuilder(27).append("Aip value =").append(aipValue);
                String sdaValue = staticData.getContext().toHex();
                new StringBuilder(27).append("SDA value =").append(sdaValue);
                this.kernelData.put(staticData);
            }
            byte[] amount = this.terminalData.get(40706).getContext().toArray();
            String amountHex = ByteString.wrap(amount).toHex();
            new StringBuilder(35).append("Amount Authorized =").append(amountHex);
            byte[] cvmLimit = this.terminalData.get(14647590).getContext().toArray();
            String cvmLimitHex = ByteString.wrap(cvmLimit).toHex();
            new StringBuilder(43).append("Reader CVM required limit =").append(cvmLimitHex);
            // Only a compare result of exactly 1 takes the CVM-required path; every other result
            // uses the no-CVM-required capability byte. The amount's length is used for both
            // arrays, so the limit must be at least that long.
            if (ByteOps.compare(amount, 0, cvmLimit, 0, amount.length) == 1) {
                this.indicators.cvmRequired.set(true);
                // Only the first byte of the chosen capability value is passed to update.
                capabilities.update(((CvmRequiredCapability) this.terminalData.get(14647576)).getContext().byteAt(0));
            } else {
                capabilities.update(((NoCvmRequiredCapability) this.terminalData.get(14647577)).getContext().byteAt(0));
            }
            // The amount is read again from tag 40706, the same tag the CVM check used, so both
            // limit checks compare the same amount.
            byte[] floorAmount = this.terminalData.get(40706).getContext().toArray();
            String floorAmountHex = ByteString.wrap(floorAmount).toHex();
            new StringBuilder(35).append("Amount Authorized =").append(floorAmountHex);
            byte[] floorLimit = this.terminalData.get(14647587).getContext().toArray();
            String floorLimitHex = ByteString.wrap(floorLimit).toHex();
            new StringBuilder(48).append("Reader Contactless Floor limit =").append(floorLimitHex);
            // As in the CVM check, only a result of 1 keeps overFloorLimit at 1.
            if (ByteOps.compare(floorAmount, 0, floorLimit, 0, floorAmount.length) != 1) {
                overFloorLimit = 0;
            }
            if (overFloorLimit != 0) {
                ((CvmActions) this.kernelData.get(149)).markFloorLimitExceeded();
            }
            // Both limit checks run on every passing assessment, whether or not CDA applied,
            // before control moves to the next handler.
            callback.complete(state.handlers.nextHandler());
        }
    }

    /**
     * Returns true only when card records 132 and 143 both exist and the key store reports a match
     * for their bytes. Any exception during reading or lookup leaves the result false.
     */
    private boolean isCaPublicKeyAvailable() {
        boolean available = false;
        Record dfName = this.cardData.get(132);
        Record caKeyIndex = this.cardData.get(143);
        Objects.isNull(dfName);
        if (!(dfName == null)) {
            Objects.isNull(caKeyIndex);
            if (!(caKeyIndex == null)) {
                try {
                    Object value = dfName.getContext();
                    Objects.nonNull(value);
                    if (value != null) {
                        value = caKeyIndex.getContext();
                        Objects.nonNull(value);
                        if (value != null) {
                            String dfNameText = String.valueOf(ByteString.hexToText(dfName.getContext().toHex()));
                            String caKeyIndexHex = ByteString.copyOf(caKeyIndex.getContext()).toHex();
                            new StringBuilder(105).append("TransactionPrerequisiteProcessingHandler: DF Name = ").append(dfNameText).append(" cardCaPubKeyIndex = ").append(caKeyIndexHex);
                        }
                    }
                    // This lookup runs even when a context is null; the resulting exception is
                    // caught below and the method returns false.
                    available = this.caKeys.contains(dfName.getContext().toArray(), caKeyIndex.getContext().toArray());
                } catch (Exception e) {
                    // Unreadable key data counts as no key available.
                }
            }
        }
        return available;
    }
}
