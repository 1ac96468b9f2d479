package com.s.kernel;

import com.core.ids.Identifier;
import com.core.message.Message;
import com.s.assessment.Assessment;
import com.s.builder.MessageBuilders;
import com.s.callback.StepCallback;
import com.s.cvm.CvmProcessing;
import com.s.process.ProcessMessageBuilder;
import com.s.state.TransactionState;
import com.s.steps.TransactionStep;
import com.velraria.action.ActionCodeDenialCheck;
import com.velraria.action.ActionCodeOnlineCheck;
import com.velraria.action.OnlineAuthVerifier;
import com.velraria.context.TransactionContext;
import com.velraria.cvm.AipCvmCheck;
import com.velraria.cvm.CardDataErrorCheck;
import com.velraria.cvm.CvmListCheck;
import com.velraria.cvm.CvmPerformer;
import com.velraria.probe.TagValues;

import java.util.List;
import java.util.Optional;

/**
 * Cardholder verification, then terminal action analysis. Each runs its checks in order until one
 * settles it (returns false): CVM by the AIP, on-device CVM, the CVM list's presence and format, then
 * the list itself; the action codes for denial, default (offline-only terminals) and online. A CVM
 * list in error ends the transaction with its outcome.
 */
public final class ActionAnalysisStep implements TransactionStep {
    private final TransactionContext session;
    private final List<Assessment> cvm;
    private final List<Assessment> actions;

    public ActionAnalysisStep(TransactionContext session) {
        this.session = session;
        cvm = List.of(new AipCvmCheck(session), new CvmPerformer(session), new CvmListCheck(session),
                new CardDataErrorCheck(session), new CvmProcessing(session));
        actions = List.of(new ActionCodeDenialCheck(session), new OnlineAuthVerifier(session),
                new ActionCodeOnlineCheck(session));
    }

    @Override
    public void processTransaction(Message message, TransactionState state, StepCallback callback) {
        for (Assessment check : cvm) {
            Object result = check.performAssessment();
            if (result instanceof Optional && ((Optional<?>) result).isPresent()) {
                Identifier type = state.messageContext.getOutcomeMessageType();
                if (!MessageBuilders.registry.containsKey(type)) {
                    throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
                }
                session.send(((ProcessMessageBuilder) MessageBuilders.registry.get(type))
                        .build(state.messageContext.getSessionId(), (TagValues) ((Optional<?>) result).get(), false));
                callback.complete();
                return;
            }
            if (Boolean.FALSE.equals(result)) {
                break;
            }
        }
        for (Assessment check : actions) {
            if (Boolean.FALSE.equals(check.performAssessment())) {
                break;
            }
        }
        callback.complete(state.handlers.nextHandler());
    }
}
