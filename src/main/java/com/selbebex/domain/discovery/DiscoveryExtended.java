/*
 * Holds two column lists, col_a and col_b, of CoolGameBean entries.
 */
package com.selbebex.domain.discovery;

import java.io.Serializable;
import java.util.List;

public class DiscoveryExtended implements Serializable {
	public List<CoolGameBean> col_a;
	public List<CoolGameBean> col_b;
}
