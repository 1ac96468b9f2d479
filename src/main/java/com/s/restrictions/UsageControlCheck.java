/*
 * Gates three usage checks behind three preconditions and runs them against the card, terminal and
 * kernel stores of one transaction. The constructor builds both pipelines and two shared lambdas:
 * one marks service as not allowed, the other compares the terminal and issuer country records.
 * performAssessment runs the precondition pipeline first and the usage pipeline only when it
 * passes, and always returns an empty Optional.
 */
package com.s.restrictions;

import com.s.assessment.AccountsSource;
import com.s.assessment.Assessment;
import com.s.assessment.CheckSuite;
import com.s.assessment.Checklist;
import com.s.assessment.CodeComparison;
import com.s.assessment.Pipeline;
import com.s.emv.CvmActions;
import com.velraria.probe.Record;
import com.velraria.kernel.TagStore;
import com.s.logging.Logger;
import com.velraria.context.TransactionContext;
import com.s.bytes.ByteString;
import com.s.usage.CashUsageCheck;
import com.s.usage.GoodsUsageCheck;
import com.s.usage.ServicesUsageCheck;
import com.s.usage.TerminalTypeCheck;

import java.util.Arrays;
import java.util.Optional;

public final class UsageControlCheck implements Assessment {
    private Logger logger = Logger.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");

    private TagStore cardData;
    private TagStore terminalData;
    private TagStore kernelData;

    private Pipeline<Boolean> checks;
    private Pipeline<Optional<Void>> actions;

    public UsageControlCheck(TransactionContext terminal) {
        // Here cardData is the card's store and terminalData is the terminal's store;
        // the lambdas below depend on this pairing.
        this.cardData = terminal.getData().card();
        this.terminalData = terminal.getData().terminal();
        this.kernelData = terminal.getData().kernel();

        this.checks = new CheckSuite();
        this.actions = new Checklist();

        // Handed to TerminalTypeCheck and to each usage check. The CvmActions record is looked up
        // at each call, not at construction.
        AccountsSource accountsSource = () -> ((CvmActions) kernelData.find(149)).markServiceNotAllowed();

        // True only when both country records exist and their bytes match. For example, 01 02
        // against 01 02 gives true, and 01 02 against 01 03 gives false. A missing record on
        // either side gives false.
        CodeComparison codeComparison = () -> {
            Record terminalCountryRecord = terminalData.find(40730);
            Record issuerCountryRecord = cardData.find(24360);

            if (terminalCountryRecord != null && issuerCountryRecord != null) {
                ByteString terminalCountry = terminalCountryRecord.getValue();
                byte[] terminalCountryBytes = terminalCountry.getBytes();

                ByteString issuerCountry = issuerCountryRecord.getValue();
                byte[] issuerCountryBytes = issuerCountry.getBytes();
                // Arrays.equals also returns true when both byte arrays are null.
                return Arrays.equals(terminalCountryBytes, issuerCountryBytes);
            } else {
                return false;
            }
        };

        // These three preconditions feed CheckSuite's single Boolean. Record 24360 is checked here
        // and is also read by codeComparison.
        this.checks.add(() -> cardData.find(40711) != null);
        this.checks.add(new TerminalTypeCheck(terminal, accountsSource));
        this.checks.add(() -> cardData.find(24360) != null);

        this.actions.add(new CashUsageCheck(terminal, accountsSource, codeComparison));
        this.actions.add(new GoodsUsageCheck(terminal, accountsSource, codeComparison));
        this.actions.add(new ServicesUsageCheck(terminal, accountsSource, codeComparison));
    }

    @Override
    public final Object performAssessment() {
        return runChecks();
    }

    private Optional<Void> runChecks() {
        // Only a true result lets the usage checks run. On false, no usage check runs and
        // runChecks adds no mark of its own.
        final boolean passed = this.checks.performAssessment();
        if (passed) {
            this.actions.performAssessment();
        }
        return Optional.empty();
    }
}
