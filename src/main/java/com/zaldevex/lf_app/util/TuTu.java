package com.zaldevex.lf_app.util;

import com.zaldevex.lf_app.lunbotu.MyAdapter;

/**
 * The banner tap listener that lunbotu.MyAdapter.setOnItemClickListener takes:
 * OnItemClick(view, position) with the tapped banner's index. What a tap does (open the banner's
 * to_url in AdverActivity when logged in, the login otherwise) is written out in
 * widget.Vadapter, the banner the home page uses; an implementer of this does the same.
 */
public interface TuTu extends MyAdapter.OnItemClickListener {
}
