/*
 * Shows one dictionary type as a single-choice list. onViewCreated sets the title and asks a
 * SickPresenter to load the entries for dictType, and the callback fills the list through
 * setItems. The entry whose code equals dictCode starts checked. Choosing a row hands the whole
 * DictionaryBean to the listener and closes the dialog.
 */
package com.lannorex.android.hospitaloutside.view2.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shawbe.androidx.basicframe.act.ModuleDialog;
import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.model.bean.DictionaryBean;

import app.hospital.presenter.SickPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典选项单选框。参数: title, dictType (按它加载字典, path 80), dictCode (预选项)。
 */
public class OptionDictionaryDialog extends ModuleDialog {

    public ListView listView;
    public OnDictionarySelectedListener listener;

    public static OptionDictionaryDialog getInstance(Context ctx, FragmentManager fm, Bundle b) {
        String tag = OptionDictionaryDialog.class.getName();
        Fragment fragment = fm.findFragmentByTag(tag);
        // An existing dialog is returned unchanged, so its earlier arguments stay in use.
        if (fragment != null) return (OptionDictionaryDialog) fragment;
        OptionDictionaryDialog dialog = (OptionDictionaryDialog) fm.getFragmentFactory().instantiate(ctx.getClassLoader(), tag);
        dialog.setArguments(b);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.setSingleInstance(true);
        return dialog;
    }

    public static void showDialog(Context ctx, FragmentManager fm, boolean resumed, Bundle b, OnDictionarySelectedListener listener) {
        OptionDictionaryDialog dialog = getInstance(ctx, fm, b);
        // Replaced on each call, even for a reused dialog.
        dialog.listener = listener;
        dialog.display(fm, OptionDictionaryDialog.class.getName(), resumed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_option_dictionary, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = requireArguments();
        ((TextView) view.findViewById(R.id.txv_confirm_title)).setText(b.getString("title"));
        listView = view.findViewById(R.id.list_dict);
        // A new presenter is made for each view, and the items arrive only through the callback
        // below.
        SickPresenter presenter = new SickPresenter(getContext());
        presenter.setDictionaryCallback(new SickPresenter.DictionaryCallback() {
            @Override
            public void onDictionariesLoaded(List<DictionaryBean> list) {
                // dictCode is read from the same arguments once the load finishes.
                setItems(list, b.getString("dictCode"));
            }

            // Nothing is done on failure: the title stays and the list has no rows.
            @Override
            public void onDictionariesFailed() {
            }
        });
        presenter.loadDictionaries(b.getString("dictType"));
    }

    public void setItems(List<DictionaryBean> list, String dictCode) {
        List<String> names = new ArrayList<>();
        // The names keep the order of list, so a row position is also the index of its bean.
        for (DictionaryBean item : list) {
            names.add(item.getDictName());
        }
        listView.setAdapter(new ArrayAdapter<>(listView.getContext(), android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        for (int i = 0; i < list.size(); i++) {
            // In single-choice mode each check clears the previous one, so if several codes match,
            // the last one wins. A null dictCode checks nothing.
            if (dictCode != null && dictCode.equals(list.get(i).getDictCode())) listView.setItemChecked(i, true);
        }
        listView.setOnItemClickListener((parent, v, position, id) -> {
            // list is the loaded list captured by this listener, so the position maps back to the
            // bean shown in that row.
            if (listener != null) listener.onSelected(list.get(position));
            dismissDialog(isResumed());
        });
    }

    public interface OnDictionarySelectedListener {
        void onSelected(DictionaryBean item);
    }
}
