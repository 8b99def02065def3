package qmlt.dataset;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * definition of an attribute
 */
public class Attribute {

	/**
	 * Type names compared with equals against Attribute.type when data is read and filtered; a
	 * type other than these two makes read() store null for every value of that column.
	 */
	public static final String STRING = "string";
	public static final String FLOAT = "float";
	
	/**
	 * type of the attribute
	 */
	public final String type;
	
	/**
	 * representation of "no value" in the data set,
	 * used for missing value
	 */
	public final String noValueString;
	
	public Attribute(String type, String noValueString) {
		this.type = type;
		this.noValueString = noValueString;
	}
	
	/**
	 * constructor from a json object
	 * @param obj
	 */
	public Attribute(JSONObject obj) throws JSONException {
		type = obj.getString("type");
		// optString yields an empty string when the key is absent, so this is never null for a
		// JSON-built attribute; DataSetBase.read calls equals on it.
		noValueString = obj.optString("no-value");
	}

	/**
	 * Set by CategoricalToNumericFilter on each column it generates; null unless assigned.
	 */
	public List<Object> validValues;

	@Override
	public String toString() {
		return String.format("type:%s%s", type, 
				noValueString == null || noValueString.isEmpty() ? "" : ",no-value:" + noValueString);
	}	
}
