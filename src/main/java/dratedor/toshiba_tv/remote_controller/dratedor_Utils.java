/*
 * Loads a whole asset file into memory, decodes it as UTF-8 and parses it as one JSON object; the
 * path is folder and name joined with nothing between, so "json/" and "tv.json" give
 * "json/tv.json".
 */
package dratedor.toshiba_tv.remote_controller;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

public class dratedor_Utils {

	/**
	 * Reads the asset folder + name, a JSON object.
	 */
	public static JSONObject getJSONObjectFromFile(String name, String folder) throws Exception {
		InputStream is = dratedor_ACGUI.getContext().getAssets().open(folder + name);
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = is.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			return new JSONObject(bytes.toString("UTF-8"));
		} finally {
			is.close();
		}
	}
}
