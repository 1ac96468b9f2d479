package com.s.assessors;

import com.s.assessment.Checklist;
import com.s.restrictions.DateCheck;
import com.s.restrictions.UsageControlCheck;
import com.s.restrictions.VersionCheck;
import com.velraria.context.TransactionContext;
import com.velraria.probe.TagValues;

/** Processing restrictions: application dates, versions and usage control set their TVR bits; the transaction goes on. */
public final class ProcessingRestrictionsAssessor extends Assessor {
    private final Checklist<TagValues> restrictions = new Checklist<>();

    public ProcessingRestrictionsAssessor(TransactionContext terminal) {
        super(terminal);
        restrictions.add(new DateCheck(terminal));
        restrictions.add(new VersionCheck(terminal));
        restrictions.add(new UsageControlCheck(terminal));
    }

    @Override
    public Object performAssessment() {
        return restrictions.performAssessment();
    }
}
