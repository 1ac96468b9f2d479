package com.s.assessment;

import java.util.ArrayList;
import java.util.List;

/** Boolean checks that pass together: every check runs, and the suite passes only if all pass. */
public final class CheckSuite implements Pipeline<Boolean> {
    private final List<Assessment> checks = new ArrayList<>();

    @Override
    public void add(Assessment check) {
        checks.add(check);
    }

    public boolean passes() {
        boolean passed = true;
        for (Assessment check : checks) {
            passed &= Boolean.TRUE.equals(check.performAssessment());
        }
        return passed;
    }

    @Override
    public Boolean performAssessment() {
        return passes();
    }
}
