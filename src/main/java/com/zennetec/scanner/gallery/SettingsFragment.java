/*
 * Shows five switches, for sound, copy, history, focus and URL options, and keeps each in step
 * with SessionPreferences. initViews reads every stored value into its switch, then registers this
 * fragment as the change listener for all five. onCheckedChanged matches the switch by reference
 * and passes the new value to the matching setter.
 */
package com.zennetec.scanner.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zennetec.scanner.R;
import com.zennetec.scanner.utility.SessionPreferences;

public class SettingsFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SwitchCompat soundSwitch;
    private SwitchCompat copySwitch;
    private SwitchCompat historySwitch;
    private SwitchCompat focusSwitch;
    private SwitchCompat urlSwitch;

    /**
     * Created in initViews from the activity, so it is null until the view exists.
     */
    private SessionPreferences settings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        settings = new SessionPreferences(getActivity());

        soundSwitch = (SwitchCompat) view.findViewById(R.id.swSound);
        copySwitch = (SwitchCompat) view.findViewById(R.id.swCopy);
        historySwitch = (SwitchCompat) view.findViewById(R.id.swHistory);
        focusSwitch = (SwitchCompat) view.findViewById(R.id.swFocus);
        urlSwitch = (SwitchCompat) view.findViewById(R.id.swUrl);

        // Values are set before the listeners are attached, so this first setChecked does not
        // trigger onCheckedChanged and write the same values back.
        soundSwitch.setChecked(settings.isSoundEnabled());
        copySwitch.setChecked(settings.isCopyEnabled());
        historySwitch.setChecked(settings.isHistoryEnabled());
        focusSwitch.setChecked(settings.isFocusEnabled());
        urlSwitch.setChecked(settings.isUrlEnabled());

        soundSwitch.setOnCheckedChangeListener(this);
        copySwitch.setOnCheckedChangeListener(this);
        historySwitch.setOnCheckedChangeListener(this);
        focusSwitch.setOnCheckedChangeListener(this);
        urlSwitch.setOnCheckedChangeListener(this);

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
        // Comparing by reference is enough because the five fields hold the exact switch objects
        // registered in initViews. Any other button is ignored.
        if (compoundButton == soundSwitch) {
            settings.setSoundEnabled(isSelected);
        } else if (compoundButton == copySwitch) {
            settings.setCopyEnabled(isSelected);
        } else if (compoundButton == historySwitch) {
            settings.setHistoryEnabled(isSelected);
        } else if (compoundButton == focusSwitch) {
            settings.setFocusEnabled(isSelected);
        } else if (compoundButton == urlSwitch) {
            settings.setUrlEnabled(isSelected);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
