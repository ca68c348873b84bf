// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served):
// one to three linked wheels of options; returnData() hands the picked indexes to the listener.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private List<T> options1Items = new ArrayList<>();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private final NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldValue, newValue) -> {
            fill(wheel2, options2Items == null ? null : child(options2Items, newValue), 0);
            fill(wheel3, options3Items == null ? null : child(child(options3Items, newValue), 0), 0);
        });
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items == null ? new ArrayList<>() : options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        if (options2Items != null && wheel2 == null) {
            wheel2 = addWheel();
            wheel2.setOnValueChangedListener((picker, oldValue, newValue) -> fill(wheel3,
                    options3Items == null ? null : child(child(this.options3Items, wheel1.getValue()), newValue), 0));
        }
        if (options3Items != null && wheel3 == null) {
            wheel3 = addWheel();
        }
        fill(wheel1, this.options1Items, options.option1);
        fill(wheel2, options2Items == null ? null : child(options2Items, wheel1.getValue()), options.option2);
        fill(wheel3, options3Items == null ? null : child(child(options3Items, wheel1.getValue()), wheel2 == null ? 0 : wheel2.getValue()), options.option3);
    }

    public void setSelectOptions(int option1) {
        options.option1 = option1;
        if (wheel1.getMaxValue() >= option1 && option1 >= 0) {
            wheel1.setValue(option1);
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener == null) {
            return;
        }
        int option1 = options1Items.isEmpty() ? -1 : wheel1.getValue();
        int option2 = wheel2 == null ? -1 : wheel2.getValue();
        int option3 = wheel3 == null ? -1 : wheel3.getValue();
        options.optionsSelectListener.onOptionsSelect(option1, option2, option3, getClickView());
    }

    private static <E> E child(List<E> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    private void fill(NumberPicker wheel, List<T> items, int selected) {
        if (wheel == null) {
            return;
        }
        int size = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(size, 1)];
        labels[0] = "";
        for (int i = 0; i < size; i++) {
            // An item shows as String.valueOf(item), its toString(); Android-PickerView first asks
            // an item that implements IPickerViewData for getPickerViewText(), and this stub has
            // no such check.
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(selected >= 0 && selected < labels.length ? selected : 0);
    }
}
