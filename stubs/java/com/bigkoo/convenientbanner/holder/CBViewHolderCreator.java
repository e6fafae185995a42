/* Stand-in for the ConvenientBanner library's holder factory (older API, no argument): one
   holder per page. Written from this app's callers. */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
