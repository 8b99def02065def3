/*
 * Checks that DataSetBase.read parses a definition file and a data file. Also checks that
 * randomSplit, union and intersection give the expected sizes and ids.
 */
package qmlt.dataset;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import qmlt.DataFiles;

public class DataSetTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsDefinitionAndData() throws Exception {
		File def = tmp.newFile("t.ds"), data = tmp.newFile("t.data");
		// The definition opens with a '#' line and declares three columns with the string at index
		// 1 as the target, so two features remain.
		Files.writeString(def.toPath(), "# columns: x, label, y\n{\"id\": \"t\",\n"
				+ " \"defs\": [{\"type\": \"float\", \"no-value\": \"?\"}, {\"type\": \"string\"},\n"
				+ "  {\"type\": \"string\", \"no-value\": \"-\"}],\n \"target-index\": 1}\n");
		// The data tests a trailing '#' remark, a blank line and the no-value markers: '?' for the
		// float column and '-' for the last one.
		Files.writeString(data.toPath(), "1.5,a,u#first\n\n?,b,-\n");
		DataSet ds = DataSetBase.read(def.getPath(), data.getPath());

		assertEquals("t", ds.getId());
		assertEquals(2, ds.getFeatureDefs().size());
		assertEquals(Attribute.STRING, ds.getTargetDef().type);
		assertEquals(2, ds.getInstances().size());
		Instance first = ds.getInstances().get(0), second = ds.getInstances().get(1);
		assertEquals(Arrays.asList(1.5f, "u"), first.getFeatures());
		assertEquals("a", first.getTarget());
		// Both markers read as null, and the blank line does not count as an instance.
		assertEquals(Arrays.asList(null, null), second.getFeatures());
		assertEquals("2", second.id);
	}

	@Test
	public void splitsAndJoins() throws Exception {
		String[] rows = new String[10];
		for (int i = 0; i < rows.length; i++)
			rows[i] = i + ",a";
		DataSet ds = DataFiles.read("float,string", rows);

		// With 10 rows, 0.75 gives 7 and the rest 3; 0.6 and 0.3 give 6 and 3, leaving 1.
		List<DataSet> two = ds.randomSplit("a", 0.75, "b");
		assertEquals(7, two.get(0).getInstances().size());
		assertEquals(3, two.get(1).getInstances().size());
		List<DataSet> three = ds.randomSplit("a", 0.6, "b", 0.3, "c");
		assertEquals(6, three.get(0).getInstances().size());
		assertEquals(3, three.get(1).getInstances().size());
		assertEquals(1, three.get(2).getInstances().size());

		// Adding two.get(0) a second time still leaves 10 instances, so the union keeps one
		// instance per id and takes the last id given.
		DataSet union = two.get(0).union(two.get(1), "u").union(two.get(0), "u2");
		assertEquals("u2", union.getId());
		assertEquals(10, ids(union).size());
		assertEquals(10, union.getInstances().size());

		DataSet intersection = ds.intersection(three.get(1), "i");
		assertEquals(ids(three.get(1)), ids(intersection));
		assertEquals(3, intersection.getInstances().size());
	}

	private static Set<String> ids(DataSet ds) {
		Set<String> ids = new HashSet<String>();
		for (Instance i : ds.getInstances())
			ids.add(i.id);
		return ids;
	}
}
