package com.s.datastore;

import com.s.probe.UiRequestRecord;
import com.s.tlv.Outcome;
import com.velraria.kernel.OutcomeParameters;
import com.velraria.probe.TagValues;

/**
 * Puts an outcome's data together: Outcome Parameter Set (DF8129), Data Record (FF8105) when there
 * is one, User Interface Request Data (DF8116) when the parameters ask for it, and Discretionary
 * Data (FF8106) with the Error Indication (DF8115).
 */
public final class OutcomeDataBuilder {
    public OutcomeParameters outcomeParameters;
    private final Outcome errorIndication;
    private TagValues dataRecord;
    private UiRequestRecord uiRequest;
    private TagValues discretionaryData;

    public OutcomeDataBuilder(Outcome errorIndication) {
        this.errorIndication = errorIndication;
    }

    public OutcomeDataBuilder withDataRecord(TagValues dataRecord) {
        this.dataRecord = dataRecord;
        return this;
    }

    public OutcomeDataBuilder withUiRequest(UiRequestRecord uiRequest) {
        this.uiRequest = uiRequest;
        return this;
    }

    public OutcomeDataBuilder withDiscretionaryData(TagValues discretionaryData) {
        this.discretionaryData = discretionaryData;
        return this;
    }

    public TagValues build() {
        TagValues discretionary = new TagValues();
        if (discretionaryData != null) {
            discretionaryData.entries().forEach(discretionary::add);
        }
        discretionary.put(0xDF8115, errorIndication.encode());
        TagValues outcome = new TagValues();
        outcome.put(0xDF8129, outcomeParameters.encode(dataRecord != null, true));
        if (dataRecord != null) {
            outcome.put(0xFF8105, dataRecord.encode());
        }
        if (outcomeParameters.hasUiRequest() && uiRequest != null) {
            outcome.add(uiRequest);
        }
        outcome.put(0xFF8106, discretionary.encode());
        return outcome;
    }
}
