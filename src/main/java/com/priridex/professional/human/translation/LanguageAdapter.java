/*
 * Adapts a list of ExtendedLocale entries for spinners, drawing the same flag-and-name row in the
 * closed view and the dropdown. It also maps a language code back to its row index so callers can
 * preselect a default.
 */
package com.priridex.professional.human.translation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvafen.helper.translate.ExtendedLocale;

import java.util.List;

/**
 * Spinner rows of languages: the flag and the display name.
 */
public class LanguageAdapter extends ArrayAdapter<ExtendedLocale> {

    public LanguageAdapter(Context context, List<ExtendedLocale> locales) {
        super(context, R.layout.item_language, locales);
    }

    /**
     * Position of the language with that code, or 0.
     */
    public int getPosition(String languageCode) {
        for (int i = 0; i < getCount(); i++) {
            // Stored codes are normalised from underscore to hyphen before comparing, so a stored
            // "zh_CN" matches the argument "zh-CN"; the argument itself is not changed.
            if (getItem(i).getLanguageCode().replace("_", "-").equals(languageCode))
                return i;
        }
        return 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The closed spinner reuses the dropdown row, so the selected language also shows its
        // flag.
        return getDropDownView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is filled again as it is; only a null convertView inflates a new
        // item_language row.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_language, parent, false);
        ExtendedLocale locale = getItem(position);
        ((ImageView) view.findViewById(R.id.language_flag)).setImageResource(locale.getFlagId());
        ((TextView) view.findViewById(R.id.language_name)).setText(locale.getDisplayLanguage());
        return view;
    }
}
