package com.s.lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.s.kt.SwitchView;
import com.stripe.cots.R;

/** View binding of layout {@code item}: the list row. */
public final class ItemBinding {
    private final LinearLayout rootView;
    public final ImageView accessoryIcon;
    public final View accessoryMarker;
    public final ImageView arrowIcon;
    public final TextView descriptionAbove;
    public final TextView descriptionBelow;
    public final FrameLayout endItemContainer;
    public final TextView endText;
    public final ImageView firstIcon;
    public final LinearLayout iconGroup;
    public final ImageView secondIcon;
    public final SwitchView switchView;
    public final TextView title;

    private ItemBinding(LinearLayout rootView, ImageView accessoryIcon, View accessoryMarker, ImageView arrowIcon,
            TextView descriptionAbove, TextView descriptionBelow, FrameLayout endItemContainer, TextView endText,
            ImageView firstIcon, LinearLayout iconGroup, ImageView secondIcon, SwitchView switchView, TextView title) {
        this.rootView = rootView;
        this.accessoryIcon = accessoryIcon;
        this.accessoryMarker = accessoryMarker;
        this.arrowIcon = arrowIcon;
        this.descriptionAbove = descriptionAbove;
        this.descriptionBelow = descriptionBelow;
        this.endItemContainer = endItemContainer;
        this.endText = endText;
        this.firstIcon = firstIcon;
        this.iconGroup = iconGroup;
        this.secondIcon = secondIcon;
        this.switchView = switchView;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.accessory_icon;
            ImageView accessoryIcon = rootView.findViewById(id);
            if (accessoryIcon == null) break missingId;
            id = R.id.accessory_marker;
            View accessoryMarker = rootView.findViewById(id);
            if (accessoryMarker == null) break missingId;
            id = R.id.arrow_icon;
            ImageView arrowIcon = rootView.findViewById(id);
            if (arrowIcon == null) break missingId;
            id = R.id.description_above;
            TextView descriptionAbove = rootView.findViewById(id);
            if (descriptionAbove == null) break missingId;
            id = R.id.description_below;
            TextView descriptionBelow = rootView.findViewById(id);
            if (descriptionBelow == null) break missingId;
            id = R.id.end_item_container;
            FrameLayout endItemContainer = rootView.findViewById(id);
            if (endItemContainer == null) break missingId;
            id = R.id.end_text;
            TextView endText = rootView.findViewById(id);
            if (endText == null) break missingId;
            id = R.id.first_icon;
            ImageView firstIcon = rootView.findViewById(id);
            if (firstIcon == null) break missingId;
            id = R.id.icon_group;
            LinearLayout iconGroup = rootView.findViewById(id);
            if (iconGroup == null) break missingId;
            id = R.id.second_icon;
            ImageView secondIcon = rootView.findViewById(id);
            if (secondIcon == null) break missingId;
            id = R.id.switch_view;
            SwitchView switchView = rootView.findViewById(id);
            if (switchView == null) break missingId;
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) break missingId;
            return new ItemBinding((LinearLayout) rootView, accessoryIcon, accessoryMarker, arrowIcon, descriptionAbove,
                    descriptionBelow, endItemContainer, endText, firstIcon, iconGroup, secondIcon, switchView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
