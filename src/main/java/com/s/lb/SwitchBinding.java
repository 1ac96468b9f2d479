package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.stripe.cots.R;

/** View binding of layout {@code switch_view} (a merge layout: inflated into its parent). */
public final class SwitchBinding {
    public final MaterialSwitch materialSwitch;

    private SwitchBinding(MaterialSwitch materialSwitch) {
        this.materialSwitch = materialSwitch;
    }

    public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.switch_view, parent);
        return bind(parent);
    }

    public static SwitchBinding bind(View rootView) {
        int id = R.id.material_switch;
        MaterialSwitch materialSwitch = rootView.findViewById(id);
        if (materialSwitch == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SwitchBinding(materialSwitch);
    }
}
