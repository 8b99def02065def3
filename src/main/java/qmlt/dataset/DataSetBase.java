/*
 * Holds a data set's instances in a mutable list beside its definition, and derives new sets from
 * it. Splits, union, intersection and filtered results each get a definition cloned under a new id
 * and name this set as their ancestor. Derived sets share the same Instance objects, whose dataSet
 * still names the set they came from. Splits shuffle this set's own list first, so its order
 * changes. The static read builds a root set from a definition file and a comma-separated data
 * file.
 */
package qmlt.dataset;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

import qmlt.dataset.filter.Filter;

public class DataSetBase implements DataSet {

	
	private final DataSetDef def;
	

	private final DataSet ancestor;

	public DataSetBase(DataSetDef def, DataSet ancestor) {
		this.def = def;
		this.ancestor = ancestor;
	}
	
	@Override
	public String getId() {
		return def.id;
	}

	public DataSet getAncestor() {
		return ancestor;
	}
	
	@Override
	public DataSetDef getDef() {
		return def;
	}

	
	public List<Attribute> getFeatureDefs() {
		return def.featureDefs;
	}

	public Attribute getTargetDef() {
		return def.targetDef;
	}

	
	private final List<Instance> instances = new ArrayList<Instance>();
	public List<Instance> getInstances() {
		return instances;
	}
	
	@Override
	public DataSet intersection(DataSet testDs, String id) {
		// Keeps this set's instances whose id occurs in testDs, in this set's order, scanning
		// testDs for each one.
		DataSet rst = new DataSetBase(def.clone(id), this);
		for (Instance i : getInstances()) {
			for (Instance j : testDs.getInstances()) {
				if (i.id.equals(j.id)) {
					rst.getInstances().add(i);
					break;
				}
			}
		}
		return rst;
	}

	@Override
	public DataSet union(DataSet ds, String id) {
		DataSet rst = new DataSetBase(def.clone(id), this);
		// Tracks the ids already taken, so a repeated id keeps its first occurrence; this set is
		// processed before ds, so its instances win.
		class helper {
			DataSet rst;

			Set<String> ids = new HashSet<String>();
			
			public helper(DataSet rst) {
				this.rst = rst;
			}
			
			public void processDataSet(DataSet ds) {
				for (Instance i : ds.getInstances()) {
					if (ids.contains(i.id))
						continue;
					rst.getInstances().add(i);
					ids.add(i.id);
				}
			}
		}
		helper h = new helper(rst);
		
		h.processDataSet(this);
		h.processDataSet(ds);
		
		return rst;
	}

	@Override
	public List<DataSet> randomSplit(String id1, double ratio1, String id2) {
		randomPermute();
		int size = getInstances().size();

		List<DataSet> dss = new ArrayList<DataSet>();
		dss.add(new DataSetBase(def.clone(id1), this));
		dss.add(new DataSetBase(def.clone(id2), this));
		
		// The cast truncates: 10 instances at ratio 0.7 give 7 to the first set and 3 to the
		// second.
		int size1 = (int)(size * ratio1);
		int i = 0;
		for (; i < size && i < size1; i++) {
			Instance inst = getInstances().get(i);
			dss.get(0).getInstances().add(inst);
		}
		for (; i < size; i++) {
			Instance inst = getInstances().get(i);
			dss.get(1).getInstances().add(inst);
		}
		return dss;
	}
	
	public List<DataSet> randomSplit(String id1, double ratio1, String id2, double ratio2, String id3) {
		randomPermute();
		int size = getInstances().size();

		List<DataSet> dss = new ArrayList<DataSet>();
		dss.add(new DataSetBase(def.clone(id1), this));
		dss.add(new DataSetBase(def.clone(id2), this));
		dss.add(new DataSetBase(def.clone(id3), this));
		
		// Each size truncates separately and the third set takes the rest: 10 instances at 0.6 and
		// 0.2 give 6, 2 and 2.
		int size1 = (int)(size * ratio1),
			size2 = (int)(size * ratio2);
		int i = 0;
		for (; i < size && i < size1; i++) {
			Instance inst = getInstances().get(i);
			dss.get(0).getInstances().add(inst);
		}
		for (; i < size && i < size1 + size2; i++) {
			Instance inst = getInstances().get(i);
			dss.get(1).getInstances().add(inst);
		}
		for (; i < size; i++) {
			Instance inst = getInstances().get(i);
			dss.get(2).getInstances().add(inst);
		}
		return dss;
	}
	
	@Override
	public void randomPermute() {
		int size = getInstances().size();
		for (int i = 0; i < size; i++) {
			// j runs from i to size-1, so position i swaps with a random slot not yet fixed; with
			// size 5 and i 2, j is 2, 3 or 4.
			int j = i + (int)(Math.random() * (size - i));
			Instance tmp = getInstances().get(i);
			getInstances().set(i, getInstances().get(j));
			getInstances().set(j, tmp);
		}
	}
	

	@Override
	public DataSet filter(Filter filter) {
		return filter.filter(this);
	}

	public static DataSet read(String defFilePath, String dataFilePath) throws IOException, JSONException {
		DataSetDef def = DataSetDef.read(defFilePath);
		DataSet rst = new DataSetBase(def, null);
		BufferedReader br = new BufferedReader(new FileReader(dataFilePath));
		try {
			String line;
			int k = 0;
			while ((line = br.readLine()) != null) {
				// Text after '#' is dropped, and blank lines skip the k increment, so ids count
				// data rows from 1.
				int posSharp = line.indexOf('#');
				if (posSharp >= 0)
					line = line.substring(0, posSharp);
				if (line.trim().isEmpty())
					continue;
			
				++ k;
				String[] parts = line.split(",");
				assert parts.length == def.defs.size() 
					: "can't process line: " + line;
			
				Instance inst = new Instance(String.valueOf(k), rst);
			
				for (int i = 0; i < parts.length; i++) {
					Object value = null;
					// A field equal to the no-value string, or one whose type is neither string
					// nor float, stays null.
					if (!def.defs.get(i).noValueString.equals(parts[i])) {
						if (def.defs.get(i).type.equals(Attribute.STRING))
							value = parts[i];
						else if (def.defs.get(i).type.equals(Attribute.FLOAT))
							value = new Float(parts[i]);
					}
				
					// The target column is taken out, so the features follow defs with the target
					// index removed.
					if (i == def.targetIndex)
						inst.setTarget(value);
					else
						inst.getFeatures().add(value);
				}
			
				rst.getInstances().add(inst);
			}
		
		} finally {
			br.close();
		}
		return rst;
	}
}
