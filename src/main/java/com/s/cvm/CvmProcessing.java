package com.s.cvm;

import com.s.assessment.Assessment;
import com.s.emv.CvmActions;
import com.velraria.probe.CvmList;
import com.velraria.probe.CvmResults;
import com.velraria.cvm.CvmRule;
import com.velraria.kernel.OutcomeBuilder;
import com.velraria.kernel.DataStores;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.outcome.CvmOutcome;
import com.velraria.context.TransactionContext;

/**
 * Runs the card's CVM list and records the chosen method and result in the outcome, the CVM
 * results tag and the CVM actions.
 */
public final class CvmProcessing implements Assessment {
    private Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private final OutcomeBuilder outcomeBuilder;
    private DataStores stores;
    private TagStore cardData;
    private TagStore kernelData;

    public CvmProcessing(TransactionContext terminal) {
        this.stores = terminal.getData();
        this.outcomeBuilder = terminal.getData().outcome;
        this.cardData = terminal.getData().card();
        this.kernelData = terminal.getData().kernel();
    }

    @Override
    public final Object performAssessment() {
        return runCvm();
    }

    private Boolean runCvm() {
        // These casts assume tags 40756 and 149 hold these types; any other record type throws
        // ClassCastException.
        CvmResults cvmProcessingResult = (CvmResults) kernelData.find(40756);
        CvmActions cvmActions = (CvmActions) kernelData.find(149);

        CvmList cvmList = (CvmList) cardData.find(142);

        // Tag 142 must be present, since it is dereferenced here before the loop.
        String formattedData = cvmList.getValue().describe();
        new StringBuilder(26).append("CVM List: ").append(formattedData);

        // The loop ends only by a break or when hasNextRule() turns false. An empty list leaves no
        // outcome set and still returns true.
        while (cvmList.hasNextRule()) {
            // Establish which CVM Record we are attempting in this loop
            CvmRule cvmRule = new CvmRule(cvmList.nextRule(), stores);

            if (cvmRule.checkConditionCode()) {
                // CVM code supported by the reader
                if (cvmRule.isCodeSupported()) {
                    // Online PIN is tested before signature and signature before success, so a
                    // rule matching more than one takes the first. Only the isSuccessful branch
                    // records SUCCESSFUL; online PIN and signature are recorded as UNKNOWN.
                    if (cvmRule.isCodeSupportedNotFailed()) {
                        CvmResults.Result outcomeResultCode;
                        if (cvmRule.isCvmOnlinePin()) {
                            outcomeBuilder.outcomeParameters.setCvm(CvmOutcome.ONLINE_PIN);
                            outcomeResultCode = CvmResults.Result.UNKNOWN;
                            cvmActions.markOnlinePinEntered();
                        } else if (cvmRule.isCvmSignature()) {
                            outcomeBuilder.outcomeParameters.setCvm(CvmOutcome.OBTAIN_SIGNATURE);
                            outcomeResultCode = CvmResults.Result.UNKNOWN;
                            outcomeBuilder.outcomeParameters.setReceiptRequired(true);
                        } else if (cvmRule.isCvmNotRequired()) {
                            outcomeBuilder.outcomeParameters.setCvm(CvmOutcome.NO_CVM);
                            outcomeResultCode = CvmResults.Result.SUCCESSFUL;
                        } else {
                            // Any other code: no CVM, result unknown
                            outcomeBuilder.outcomeParameters.setCvm(CvmOutcome.NO_CVM);
                            outcomeResultCode = CvmResults.Result.UNKNOWN;
                        }

                        // The result is stored against this rule's own code and outcomeBuilder, not a
                        // generic method.
                        cvmProcessingResult.setOutcomeCode(cvmRule.cvmCode, cvmRule.conditionCode,
                                                           outcomeResultCode.code());

                        formattedData = String.valueOf(outcomeResultCode);
                        new StringBuilder(27).append("CVM Result ").append(formattedData);
                        formattedData = cvmProcessingResult.getValue().describe();
                        new StringBuilder(34).append("CVM Result Object ").append(formattedData);

                        // Once a CVM Record has been processed, cardholder verification is complete
                        break;
                    }
                } else {
                    // We do not support the CVM Code, therefore skip the CVM Record
                    cvmActions.markUnrecognisedCvm();
                }

                // Reached when the code is unsupported or isNoCvmAllowed is false. The check also
                // fires once no records remain, so a skipped last record ends as a failure.
                if (isCvmNotSuccessful(cvmRule, cvmList)) {
                    // Cardholder verification failed
                    outcomeBuilder.outcomeParameters.setCvm(CvmOutcome.NO_CVM);
                    cvmActions.markCvmFailed();

                    // A failing rule's code is kept in the result; otherwise the failure is
                    // recorded as NO_CVM_REQUIRED.
                    if (cvmRule.isCodeFail()) {
                        cvmProcessingResult.setOutcomeCode(cvmRule.cvmCode, cvmRule.conditionCode,
                                                           CvmResults.Result.FAILED.code());
                    } else {
                        cvmProcessingResult.setOutcome(CvmResults.Method.NO_CVM_REQUIRED,
                                                       CvmResults.Result.FAILED);
                    }

                    formattedData = String.valueOf(CvmResults.Result.FAILED);
                    new StringBuilder(27).append("CVM Result ").append(formattedData);
                    formattedData = cvmProcessingResult.getValue().describe();
                    new StringBuilder(34).append("CVM Result Object ").append(formattedData);
                    // Once a CVM Record has been processed, cardholder verification is complete
                    break;
                }
            } else if (!cvmList.hasNextRule()) {
                // The last CVM Record did not apply: verification failed
                outcomeBuilder.outcomeParameters.setCvm(CvmOutcome.NO_CVM);
                // There is no break here. The loop exits because the loop condition rechecks
                // hasNextRule(), which is false. A rule that is not performed while records remain
                // does nothing and moves on.
                cvmProcessingResult.setOutcome(CvmResults.Method.NO_CVM_REQUIRED,
                                               CvmResults.Result.FAILED);
                cvmActions.markCvmFailed();

                formattedData = String.valueOf(CvmResults.Result.FAILED);
                new StringBuilder(27).append("CVM Result ").append(formattedData);
                formattedData = cvmProcessingResult.getValue().describe();
                new StringBuilder(34).append("CVM Result Object ").append(formattedData);
            }
        }

        // Always true, whatever the outcome, so callers must read the outcome and result tags
        // rather than this value.
        return true;
    }

    private boolean isCvmNotSuccessful(CvmRule cvmRule, CvmList cvmList) {
        // True when the rule does not report isCvmFailed, or when the list is exhausted.
        boolean isCvmNotSuccessful = !cvmRule.shouldApplySucceedingRules() || !cvmList.hasNextRule();
        new StringBuilder(25).append("isCvmNotSuccessful: ").append(isCvmNotSuccessful);
        return isCvmNotSuccessful;
    }
}
