/*
 * Shows three linked pickers for province, city and area, filled from a bundled JSON array in
 * which each province holds a city array and each city holds an area array of plain strings. The
 * JSON is read once in the constructor. After that, the pickers' current indices are the only
 * selection state, and cities() and areas() walk down the tree through them. Changing the province
 * refills the cities and then the areas, changing the city refills the areas, and confirming reads
 * the three names at the current indices.
 */
package com.evvenor.anshengxinda.ui.Dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.evvenor.anshengxinda.R;
import com.evvenor.anshengxinda.action.AnimAction;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * desc   : 省市区选择对话框。数据在 res/raw/dialog_address_data.json：
 * [{"name":省,"city":[{"name":市,"area":[区,...]}]}]
 */
public final class AddressDialog {

    public static final class Builder extends BaseDialog.UIBuilder<Builder>
            implements NumberPicker.OnValueChangeListener {

        private final NumberPicker mProvinceView;
        private final NumberPicker mCityView;
        private final NumberPicker mAreaView;
        /**
         * Parsed address tree; every lookup indexes into it with the pickers' current values.
         */
        private final JSONArray mProvinces;
        private OnListener mListener;

        public Builder(Context context) {
            super(context, R.layout.dialog_address);
            setGravity(Gravity.BOTTOM);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setAnimStyle(AnimAction.BOTTOM);

            mProvinceView = findViewById(R.id.dlg_np_province);
            mCityView = findViewById(R.id.dlg_np_city);
            mAreaView = findViewById(R.id.dlg_np_area);
            mProvinces = readProvinces(context);

            // Provinces must be filled before updateCities, because cities() reads the province
            // picker's value.
            setValues(mProvinceView, names(mProvinces));
            updateCities();
            mProvinceView.setOnValueChangedListener(this);
            mCityView.setOnValueChangedListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // The area picker has no listener because nothing depends on it until confirm.
            if (picker == mProvinceView) {
                updateCities();
            } else if (picker == mCityView) {
                updateAreas();
            }
        }

        private JSONArray cities() {
            // Uses the province picker's index into the province array; with province 2 selected
            // it returns element 2's city array.
            return mProvinces.optJSONObject(mProvinceView.getValue()).optJSONArray("city");
        }

        private JSONArray areas() {
            return cities().optJSONObject(mCityView.getValue()).optJSONArray("area");
        }

        private void updateCities() {
            // Refilling the cities resets the city picker to 0, so the areas are then rebuilt from
            // the first city of the new province.
            setValues(mCityView, names(cities()));
            updateAreas();
        }

        private void updateAreas() {
            JSONArray areas = areas();
            String[] values = new String[areas.length()];
            for (int i = 0; i < values.length; i++) {
                // Areas are plain strings, unlike provinces and cities, which are objects with a
                // name field.
                values[i] = areas.optString(i);
            }
            setValues(mAreaView, values);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dlg_tv_confirm) {
                // Closing first (when auto-dismiss is on) does not clear the pickers, so the names
                // are still read from their current values afterwards.
                autoDismiss();
                if (mListener != null) {
                    String province = mProvinces.optJSONObject(mProvinceView.getValue()).optString("name");
                    String city = cities().optJSONObject(mCityView.getValue()).optString("name");
                    String area = areas().optString(mAreaView.getValue());
                    mListener.onSelected(getDialog(), province, city, area);
                }
            } else if (id == R.id.dlg_tv_cancel) {
                autoDismiss();
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }

        private static String[] names(JSONArray array) {
            String[] names = new String[array.length()];
            for (int i = 0; i < names.length; i++) {
                names[i] = array.optJSONObject(i).optString("name");
            }
            return names;
        }

        /** 换一组显示的值，并选中第一项 */
        private static void setValues(NumberPicker picker, String[] values) {
            // 先清掉旧的显示值，否则范围变大时旧数组不够长
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            // The upper bound is the last index, so an array of five names gives the range 0 to 4;
            // at least one value is expected.
            picker.setMaxValue(values.length - 1);
            picker.setDisplayedValues(values);
            // Every refill selects the first entry, which drops the previous choice.
            picker.setValue(0);
        }

        private static JSONArray readProvinces(Context context) {
            // try-with-resources closes the raw resource stream on both success and failure.
            try (InputStream in = context.getResources().openRawResource(R.raw.dialog_address_data)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The collected bytes are decoded as UTF-8 before parsing.
                return new JSONArray(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                // Read or parse failures become an unchecked exception, so the builder constructor
                // fails instead of showing empty pickers.
                throw new IllegalStateException("cannot read address data", e);
            }
        }
    }

    public interface OnListener {

        /** 点击确定时回调 */
        void onSelected(BaseDialog dialog, String province, String city, String area);

        /** 点击取消时回调 */
        void onCancel(BaseDialog dialog);
    }
}
