package com.selbebex.domain.discovery;

import java.util.List;

public class DiscoveryExtended {
	public List<CoolGameBean> col_a;
	public List<CoolGameBean> col_b;
}
