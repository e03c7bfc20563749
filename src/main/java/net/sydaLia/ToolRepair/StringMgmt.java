package net.sydaLia.ToolRepair;

import java.util.List;

/*
 * @name ToolRepair - StringMgmt
 * @description String helpers.
 */

public class StringMgmt {

	/**
	 * Joins strings with a separator.
	 * 
	 * @param List of Strings
	 * @param Separator
	 * @return Joined String
	 */

	public static String join(List<String> list, String separator) {
		return String.join(separator, list);
	}
}
