/*
 * Lets the user type an address in three parts and returns it to the caller. onCreate fills the
 * fields from the incoming extras and turns the areaJson name list into space-separated text.
 * confirm does the reverse, splitting that text back into the JSON list. It then packs all parts
 * plus any coordinates into the result Bundle before finishing.
 */
package com.lannorex.android.hospitaloutside.view2.gaode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.lannorex.android.hospitaloutside.R;
import com.lannorex.android.hospitaloutside.base.ActBase;
import com.shawbe.androidx.basicframe.utils.toast.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Address picker. The map SDK is not served, so the address is typed: region names (province
 * city district, space separated), street address and house number. The result (request 0x66 of
 * ActSickAdd/ActSickEdit) is the Bundle "data": areaJson (array of {"name"}), locationAddress,
 * houseText, detailedAddress, and the longitude/latitude it was opened with.
 */
public class ActGdAddress extends ActBase {

    public EditText edtArea;
    public EditText edtLocation;
    public EditText edtHouse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gd_address);
        findViewById(R.id.imv_back).setOnClickListener(v -> onBackPressed());
        edtArea = findViewById(R.id.edt_area);
        edtLocation = findViewById(R.id.edt_location);
        edtHouse = findViewById(R.id.edt_house);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> confirm());
        Bundle bundle = getBundle();
        // Without extras the fields start empty.
        if (bundle == null) return;
        edtLocation.setText(bundle.getString("locationAddress"));
        edtHouse.setText(bundle.getString("houseText"));
        try {
            // A missing areaJson reads as an empty array. A malformed one throws, and the area
            // field is left empty.
            JSONArray areas = new JSONArray(bundle.getString("areaJson", "[]"));
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < areas.length(); i++) {
                // Names are joined with single spaces, so names A and B show as A B.
                names.append(i == 0 ? "" : " ").append(areas.getJSONObject(i).optString("name"));
            }
            edtArea.setText(names);
        } catch (JSONException ignored) {
        }
    }

    public final void confirm() {
        String location = edtLocation.getText().toString().trim();
        // Only the location is required; area and house may be empty.
        if (TextUtils.isEmpty(location)) {
            ToastUtil.show(this, "请输入详细地址");
            return;
        }
        String house = edtHouse.getText().toString().trim();
        JSONArray areas = new JSONArray();
        StringBuilder detailed = new StringBuilder();
        try {
            // Splitting on runs of whitespace handles repeated spaces. Empty text yields one empty
            // string, which is skipped below.
            for (String name : edtArea.getText().toString().trim().split("\\s+")) {
                if (name.isEmpty()) continue;
                areas.put(new JSONObject().put("name", name));
                detailed.append(name);
            }
        } catch (JSONException ignored) {
        }
        Bundle data = new Bundle();
        data.putString("areaJson", areas.toString());
        data.putString("locationAddress", location);
        data.putString("houseText", house);
        // The parts are joined with no separator, so area A B, location L and house H give ABLH.
        data.putString("detailedAddress", detailed + location + house);
        Bundle in = getBundle();
        // Coordinates are passed back only when the caller supplied longitude. Latitude is then
        // read as it is, and is 0.0 if absent.
        if (in != null && in.containsKey("longitude")) {
            data.putDouble("longitude", in.getDouble("longitude"));
            data.putDouble("latitude", in.getDouble("latitude"));
        }
        setResult(RESULT_OK, new Intent().putExtra("data", data));
        finish();
    }
}
