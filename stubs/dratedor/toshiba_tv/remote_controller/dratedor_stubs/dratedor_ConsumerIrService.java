// Stand-in for the phone's IR hardware behind the platform ConsumerIrManager (system service "consumer_ir"):
// it has an emitter and keeps each frequency and pattern it is asked to transmit.
package dratedor.toshiba_tv.remote_controller.dratedor_stubs;

import android.hardware.IConsumerIrService;

import java.util.ArrayList;
import java.util.List;

public class dratedor_ConsumerIrService extends IConsumerIrService.Stub {
    public final List<Integer> frequencies = new ArrayList<>();
    public final List<int[]> patterns = new ArrayList<>();

    @Override
    public boolean hasIrEmitter() {
        return true;
    }

    @Override
    public void transmit(String packageName, int carrierFrequency, int[] pattern) {
        // Any pattern is kept here, unlike the platform service, which throws on a non-positive
        // duration.
        frequencies.add(carrierFrequency);
        patterns.add(pattern.clone());
    }

    @Override
    public int[] getCarrierFrequencies() {
        return new int[] {30000, 60000};
    }
}
