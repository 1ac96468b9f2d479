package com.support.util;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;

/** Text of an entry-point candidate. */
public final class CandidateFormatter {
    private CandidateFormatter() {
    }

    public static String format(Candidate candidate) {
        return "Candidate(adfName=" + candidate.getAdfName()
                + ", applicationIdentifier=" + candidate.getApplicationIdentifier()
                + ", kernelId=" + candidate.getKernelId()
                + ", applicationPriority=" + candidate.getApplicationPriority()
                + ", AIDInfo=" + candidate.getAIDInfo() + ")";
    }
}
