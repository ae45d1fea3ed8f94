// Stand-in for Samsung's old IR system service "irda": it keeps each "frequency,cycles,..." string it is sent.
package dratedor.toshiba_tv.remote_controller.dratedor_stubs;

import java.util.ArrayList;
import java.util.List;

public class dratedor_IrdaService {
    public final List<String> sent = new ArrayList<>();

    public void write_irsend(String code) {
        sent.add(code);
    }
}
