/*
 * Turns a JSON array into Attribute objects, one per element in index order, each built from the
 * JSON object at that position.
 */
package qmlt.dataset.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import qmlt.dataset.Attribute;

public class JSONUtils {
	/**
	 * one attribute per element of the array, in order
	 */
	public static List<Attribute> asAttributeList(JSONArray array) throws JSONException {
		List<Attribute> rst = new ArrayList<Attribute>();
		for (int i = 0; i < array.length(); i++)
			rst.add(new Attribute(array.getJSONObject(i)));
		return rst;
	}
}
