// Stand-in for Android-PickerView's OptionsPickerView (com.contrarywind:Android-PickerView 3.x, not served here): a dialog with one to three linked option columns that returns the chosen indexes.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final PickerDialog dialog;
    private final NumberPicker column1;
    private final NumberPicker column2;
    private final NumberPicker column3;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new PickerDialog(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onOptionsSelect(column1.getValue(), options2 == null ? 0 : column2.getValue(),
                            options3 == null ? 0 : column3.getValue());
                }
            }
        });
        column1 = dialog.addColumn();
        column2 = dialog.addColumn();
        column3 = dialog.addColumn();
        NumberPicker.OnValueChangeListener linked = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshLinked();
            }
        };
        column1.setOnValueChangedListener(linked);
        column2.setOnValueChangedListener(linked);
    }

    public void setPicker(ArrayList<T> options1Items) {
        setPicker(options1Items, null, null, true);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<? extends List<?>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    /** Items of the second column are options2Items.get(first), of the third options3Items.get(first).get(second). */
    public void setPicker(ArrayList<T> options1Items, ArrayList<? extends List<?>> options2Items,
                          ArrayList<? extends List<? extends List<?>>> options3Items, boolean linkage) {
        // The linkage flag is not read here, so the second and third columns always follow the
        // first; the library makes them follow only when linkage is true.
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        PickerDialog.setValues(column1, labels(options1));
        refreshLinked();
    }

    private void refreshLinked() {
        int first = column1.getValue();
        PickerDialog.setValues(column2, options2 == null || first >= options2.size()
                ? Collections.<String>emptyList() : labels(options2.get(first)));
        int second = column2.getValue();
        PickerDialog.setValues(column3, options3 == null || first >= options3.size() || second >= options3.get(first).size()
                ? Collections.<String>emptyList() : labels(options3.get(first).get(second)));
    }

    /** An item's label is its getPickerViewText() when it has one (as the project's beans do), else its text. */
    private static List<String> labels(List<?> items) {
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            String label = String.valueOf(item);
            try {
                Method m = item.getClass().getMethod("getPickerViewText");
                label = String.valueOf(m.invoke(item));
            } catch (Exception e) {
                // plain item: its own text
            }
            labels.add(label);
        }
        return labels;
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        column1.setWrapSelectorWheel(cyclic1);
        column2.setWrapSelectorWheel(cyclic2);
        column3.setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        column1.setValue(option1);
        refreshLinked();
        column2.setValue(option2);
        refreshLinked();
        column3.setValue(option3);
    }

    public void setTitle(String title) {
        dialog.title.setText(title);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
