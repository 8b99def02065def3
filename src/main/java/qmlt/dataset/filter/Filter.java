package qmlt.dataset.filter;

import qmlt.dataset.DataSet;

/**
 * a filter applies operations on a data set
 */
public interface Filter {
	
	/**
	 * apply operations on a data set
	 * @param ds
	 * @return
	 */
	DataSet filter(DataSet ds);
}
