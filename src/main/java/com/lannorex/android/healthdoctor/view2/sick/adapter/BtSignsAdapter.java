/*
 * Lists Bluetooth devices from OnBLEService as DeviceSort entries, showing each BluetoothDevice's
 * name and address, and hands the chosen device to a DeviceSelectListener. setDevices replaces the
 * adapter-owned list and then sends a message to a Handler. The Handler's handleMessage is what
 * calls notifyDataSetChanged, on the looper of the thread that built the adapter. A tap on a row
 * goes through connectDevice, which filters it by ClickUtil and by the holder's adapter position
 * before calling the listener.
 */
package com.lannorex.android.healthdoctor.view2.sick.adapter;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.linktop.whealthService.OnBLEService;
import com.lannorex.android.healthdoctor.R;

import app.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于选择 蓝牙设备的 adapter
 *
 */
public class BtSignsAdapter extends RecyclerView.Adapter<BtSignsAdapter.ViewHolder> {
    public Handler handler;

    public ArrayList<OnBLEService.DeviceSort> devices = new ArrayList<>();

    public DeviceSelectListener listener;

    public BtSignsAdapter(DeviceSelectListener listener) {
        this.listener = listener;
        // Looper.myLooper() ties the handler to the constructing thread, so the constructor has to
        // run on a thread with a looper, usually the main thread. Every message, whatever its what
        // value, triggers a full refresh.
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                notifyDataSetChanged();
            }
        };
    }

    public OnBLEService.DeviceSort getItem(int position) {
        return devices.get(position);
    }


    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BtSignsAdapter.ViewHolder holder, int position) {
        OnBLEService.DeviceSort deviceSort = getItem(position);
        BluetoothDevice bluetoothDevice = deviceSort.bleDevice;

        // The name follows a fixed label; BluetoothDevice.getName can return null, and string
        // concatenation then shows "null" after the label.
        holder.txvDeviceName.setText("设备名：" + bluetoothDevice.getName());
        holder.txvDeviceMac.setText(bluetoothDevice.getAddress());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_adapter_bt_sign_device, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The list is filled at once, but the refresh runs later through the handler. Two calls in a
     * row queue two messages, and both refreshes read whatever the list holds when they run.
     */
    public void setDevices(List<OnBLEService.DeviceSort> devices) {
        this.devices.clear();
        if (devices != null) {
            this.devices.addAll(devices);
        }
        // 这里使用 handler 同步
        handler.sendEmptyMessage(0);
    }

    public interface DeviceSelectListener {

        void onSelect(BluetoothDevice device);

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txv_device_name)
        public TextView txvDeviceName;
        @BindView(R.id.txv_device_mac)
        public TextView txvDeviceMac;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(2131296405)
        public void connectDevice(View view) {
            // Returns early when ClickUtil.isValidClick(view, 1000L) is false, before the position
            // is read, so a rejected tap never reaches the listener; the Butter Knife debounce on
            // the binding applies as well.
            if(!ClickUtil.isValidClick(view, 1000L)){
                return;
            }
            // NO_POSITION appears while the row is being removed or the list has changed but not
            // yet been laid out, and returning here avoids devices.get(-1).
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The listener receives only the BluetoothDevice taken from the DeviceSort, not the
            // wrapper itself.
            if (listener != null) {
                OnBLEService.DeviceSort sort = getItem(position);
                listener.onSelect(sort.bleDevice);
            }
        }
    }
}
