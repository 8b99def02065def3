package qmlt;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.json.JSONException;

import qmlt.dataset.DataSet;
import qmlt.dataset.DataSetBase;

/**
 * small data sets for the tests, written as a .ds and a .data file and read with DataSetBase.read
 */
public class DataFiles {

	/**
	 * @param types column types, comma-separated, the target last; '?' marks a missing value
	 * @param rows data lines
	 */
	public static DataSet read(String types, String... rows) throws IOException, JSONException {
		String[] t = types.split(",");
		StringBuilder defs = new StringBuilder();
		for (String type : t)
			defs.append(defs.length() == 0 ? "" : ",")
					.append("{\"type\": \"" + type + "\", \"no-value\": \"?\"}");
		File def = File.createTempFile("set", ".ds"), data = File.createTempFile("set", ".data");
		def.deleteOnExit();
		data.deleteOnExit();
		Files.writeString(def.toPath(), "{\"id\": \"set\", \"defs\": [" + defs
				+ "], \"target-index\": " + (t.length - 1) + "}");
		Files.writeString(data.toPath(), String.join("\n", rows));
		return DataSetBase.read(def.getPath(), data.getPath());
	}
}
