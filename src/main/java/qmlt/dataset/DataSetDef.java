/*
 * Describes a data set's columns: the full attribute list, which index holds the target, and the
 * features split out from the rest. A definition comes from a JSON file through read or is built
 * in code. clone rebuilds one from the features and target under a new id.
 */
package qmlt.dataset;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import qmlt.dataset.utils.JSONUtils;

public class DataSetDef {

	public String id;
	
	public List<Attribute> defs = new ArrayList<Attribute>();

	public int targetIndex;
	
	public List<Attribute> featureDefs = new ArrayList<Attribute>(); 
	
	public Attribute targetDef;

	private DataSetDef() {
	}
 
	public DataSetDef(String id, List<Attribute> defs, int targetIndex) {
		this.id = id;
		this.defs = defs;
		this.targetIndex = targetIndex;
		for (int i = 0; i < defs.size(); i++) {
			if (i == this.targetIndex) 
				continue;
			featureDefs.add(defs.get(i));
		}
		
		targetDef = defs.get(targetIndex);
	}

	/**
	 * Here defs holds only a copy of the features, and targetIndex equals their count, one past
	 * the last entry; featureDefs is the caller's list itself.
	 */
	public DataSetDef(String id, List<Attribute> featureDefs,
			Attribute targetDef) {
		this.id = id;
		this.defs = new ArrayList<Attribute>();
		this.defs.addAll(featureDefs);
		this.targetIndex = this.defs.size();
		this.featureDefs = featureDefs;
		this.targetDef = targetDef;
	}

	public DataSetDef clone(String newId) {
		DataSetDef newDef = new DataSetDef(newId, featureDefs, targetDef);
		return newDef;
	}
	
	/**
	 * read definition of a data set
	 * @param defFilepath
	 * @return
	 * @throws IOException
	 * @throws JSONException
	 */
	public static DataSetDef read(String defFilepath) throws IOException, JSONException {
			
		// Blank lines and lines starting with '#' in the first column are dropped, and the rest
		// are joined without newlines before JSON parsing.
		BufferedReader br = new BufferedReader(new FileReader(defFilepath));
		StringBuilder sb = new StringBuilder();
		String line;
		while ((line = br.readLine()) != null) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			sb.append(line);
		}
		br.close();
		
		JSONObject json = new JSONObject(sb.toString());
		
		DataSetDef def = new DataSetDef();
		def.id = json.getString("id");
		def.defs = JSONUtils.asAttributeList(json.getJSONArray("defs"));
		def.targetIndex = json.getInt("target-index");
		
		// A target-index outside defs leaves targetDef null and puts every attribute in
		// featureDefs.
		for (int i = 0; i < def.defs.size(); i++) {
			if (i == def.targetIndex) {
				def.targetDef = def.defs.get(i);
			} else {
				def.featureDefs.add(def.defs.get(i));
			}
		}
		
		return def;
	}
}
