package qmlt.dataset.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import qmlt.dataset.filter.CategoricalToNumericFilter;

public class ListUtils {
	/**
	 * find out the index of the max value in a list.
	 * */
	public static <T extends Number> int argmax(List<T> list) {
		// An empty list gives -1. The comparison is strict, so a tie keeps the earliest index.
		if (list.size() <= 0) {
			return -1;
		} else {
			int iMax = 0;
			T vMax = list.get(0);
			for (int i = 1; i < list.size(); ++i) {
				T v = list.get(i);
				if (v.doubleValue() > vMax.doubleValue()) {
					iMax = i;
					vMax = v;
				}
			}
			return iMax;
		}
	}

	public static <T> boolean equals(List<T> l1, List<T> l2) {
		if (l1.size() != l2.size()) {
			return false;
		}
		for (int i = 0, n = l1.size(); i < n; ++i) {
			// Elements of l1 must be non-null, since equals is called on them.
			if (!l1.get(i).equals(l2.get(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The cast is unchecked because of erasure. A wrong element type fails only later, where the
	 * element is used as T2.
	 */
	@SuppressWarnings("unchecked")
	public static <T2> List<T2> convert(List<?> list) {
		List<T2> rst = new ArrayList<T2>();
		for (Object value : list) {
			rst.add((T2)value);
		}
		return rst;
	}

    public static<T extends Number> double mean(List<T> list) {
        double ps = 0, s = 0;
        for (T value : list) {
            ps = s;
            s += value.doubleValue();
            // A NaN sum is only reported, and summing continues. An empty list returns 0.0/0,
            // which is NaN.
            if (Double.isNaN(s)) {
                System.err.println("previous s: " + ps + ", s: " + s + ", value: " + value);
            }
        }
        return s / list.size();
    }

    public static<T extends Number> double std(List<T> list, double mean) {
        double s = 0, d;
        for (T value : list) {
            d = value.doubleValue() - mean;
            s += d * d;
        }
        // Divides by n, not n - 1, so this is the population deviation.
        return Math.sqrt(s / list.size());
    }

	/**convert the list object to a string with elements delim
	 * separated. it will first call the element's toString method
	 * to get the string representation of an element.*/
	public static <T> String toString(List<T> list, String delim) {
		String s = "";
		boolean first = true;
		for (T value : list) {
			// Null elements print as "null". An empty list gives "".
			s += String.format("%s%s", (first ? "" : delim), value);
			first = false;
		}
		return s;
	}

    /**
     * @deprecated
     * This will convert the numerical output to its categorical form.
     * The largest one will be labeled with the positive value, others
     * will be labeled with the negative value.
     * */
    @Deprecated
    public static List<Object> convertNumericOutputToCategorical(List<Object> numericalOutput) {
        int n = numericalOutput.size();
        List<Object> rst = new ArrayList<Object>();
        List<Float> tmp = convert(numericalOutput);
        // The input must be a non-empty list of Float. An empty list makes t equal -1, and set
        // then throws. On a tie, only the first maximum is marked positive.
        int t = argmax(tmp);
        for (int i = 0; i < n; ++i) {
            rst.add((float) CategoricalToNumericFilter.defaultNegValue);
        }
        rst.set(t, (float) CategoricalToNumericFilter.defaultPosValue);
        return rst;
    }

    public static <T> T findMajor(List<T> list) {
        if (list.size() <= 0) {
            return null;
        } else {
            // Counting uses a linear scan over the distinct values, so the cost grows with list
            // size times the number of distinct values.
            class Item implements Comparable<Item> {
                public T value;
                public int count;

                public Item(T value, int count) {
                    this.value = value;
                    this.count = count;
                }

                @Override
                public int compareTo(Item another) {
                    // Sorts by descending count. Counts are positive, so the subtraction cannot
                    // overflow.
                    return another.count - this.count;
                }
            }
            //some helper field for the find.
            List<Item> items = new ArrayList<Item>();
            Item it;
            for (T v : list) {
                //test if this value has been recorded.
                it = null;
                for (Item i : items) {
                    if (i.value.equals(v)) {
                        //this i previously recorded.
                        it = i;
                    }
                }
                if (it == null) {
                    //not previously recorded
                    items.add(new Item(v, 1));
                } else {
                    //previously recorded, just update the count.
                    ++it.count;
                }
            }
            //now, sort the array.
            Collections.sort(items);
            //get the first one, the major.
            return items.get(0).value;
        }
    }

    public static <T> List<T> asList(T... values) {
        // Returns a new, resizable ArrayList, which callers may add to.
        List<T> list = new ArrayList<T>();
        for (T v : values) {
            list.add(v);
        }
        return list;
    }
}
