/*
 * Builds lookup tables from one report: elements by id, elements by unique name, and the by-name
 * references between elements. It then answers direct and transitive questions about those
 * references. The constructor walks the report with a visitor that fills the id, name and referrer
 * maps. A second pass fills in whichever half of each reference is missing, the name or the
 * element, and groups the resolved references by their target. The transitive queries grow chains
 * breadth-first through the direct lookups, and surrogate elements are handed each hop's list. The
 * static dump helpers write these results to a stream as UTF-8 text.
 */
package com.ralnoro.bireport.models.names;

import com.ralnoro.bireport.models.InternallyReferringInterface;
import com.ralnoro.bireport.models.ReportElement;
import com.ralnoro.bireport.models.SASReport;
import com.ralnoro.bireport.models.Utils;
import com.ralnoro.bireport.models.util.ReportElementVisitorInterface;
import com.ralnoro.bireport.models.util.ReportLogger;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Index of the names, ids and by-name references of the elements in a report.
 */
public class ReferenceIndex {
    /**
     * Visitor that collects everything the index needs in a single traversal; the constructor
     * takes its maps over directly.
     */
    private static class IndexBuilder implements ReportElementVisitorInterface {
        private boolean                                            isStopped  = false;
        /**
         * Unique name to element; when two elements report the same name, the one visited later
         * replaces the earlier one.
         */
        private Map<String,ReportElement>                          names      = new HashMap<>();
        private Map<String,ReportElement>                          ids        = new HashMap<>();
        /**
         * Scratch list reused for every visited element, so it must be cleared before each
         * collection and copied before it is stored.
         */
        private List<ReferenceByName>                              oneReferrer= new ArrayList<>();
        /**
         * Only elements that produced at least one reference get an entry, so a missing key means
         * the element refers to nothing.
         */
        private Map<ReportElement,Set<ReferenceByName>> references = new HashMap<>();

        @Override
        public Continuation visit(
            ReportElement element) {
            // Every visited element is indexed by key, whether or not it has a name.
            ids.put(element.getKey(),element);
            if (element instanceof UniquelyNamedElementInterface) {
                String name = ((UniquelyNamedElementInterface)element).getName();
                if (name != null) {
                   names.put(name,element);
                }
            }
            // Without this clear, one element's references would leak into the next element's set.
            oneReferrer.clear();
            if (element instanceof InternallyReferringInterface) {
                ((InternallyReferringInterface)element).collectReferences(oneReferrer);
                // Persist only elements that have something for you
                if (oneReferrer.size() > 0) {
                    // A fresh HashSet is stored because the scratch list is cleared on the next
                    // visit; the set also drops duplicate references.
                    references.put(element,new HashSet<>(oneReferrer));
                }
            }
            return Continuation.next;
        }

        @Override
        public Continuation down(
            ReportElement element) {
            // Descent is delegated back to the element, which decides how its children are visited
            // with this same builder.
            return element.welcome(this);
        }

        @Override
        public void stop() {
            isStopped = true;

        }

        @Override
        public boolean isStopped() {
            return isStopped;
        }
    }   // End of IndexBuilder class

	/**
	 * Resolved referent to the references that point at it; filled only by the constructor's
	 * second pass.
	 */
	private Map<NamedElementInterface,Set<ReferenceByName>> _asReferent= new HashMap<>();
    /**
     * Referring element to the references it makes, taken unchanged from the builder.
     */
    private Map<ReportElement,Set<ReferenceByName>> _asReferrer= new HashMap<>();
	private Map<String,ReportElement>    _names		= new HashMap<>();
	private Map<String,ReportElement>    _ids		= new HashMap<>();

	private SASReport _report;

	private ReferenceIndex() {
	}
	public ReferenceIndex(SASReport report) {
		setReport(report);
		IndexBuilder builder = new IndexBuilder();
		// The visit must finish before the maps are copied out, since the second pass below
		// depends on the complete name map.
		report.welcome(builder);

		_asReferrer 	= builder.references;
	    _names		= builder.names;
	    _ids		= builder.ids;

        // In a second pass reconcile and resolve edges
        for (Set<ReferenceByName> rbns : _asReferrer.values()) {
            for (ReferenceByName rbn : rbns) {
                // A reference holding only an element gets that element's name, so the name and
                // element halves agree afterwards.
                if (rbn.getReference() == null && rbn.getReferentElement() != null) {
                    rbn.setReference(rbn.getReferentElement().getName());
                }
                if (rbn.getReference() != null && rbn.getReferentElement() == null) {
                    // A reference holding only a name is bound to whatever element carries that
                    // name; if none does, the element stays null.
                    rbn.setReferentElement((NamedElementInterface) _names.get(rbn.getReference()));
                }
                // A null referent finds no set, and the new set is dropped at the check below, so
                // references whose name matched nothing are left out of _asReferent.
                Set<ReferenceByName> referenceByNames = _asReferent.get(rbn.getReferentElement());
                if (referenceByNames == null) {
                    referenceByNames = new HashSet<>();
                }
                referenceByNames.add(rbn);
                if (rbn.getReferentElement() != null) {
                    _asReferent.put(rbn.getReferentElement(), referenceByNames);
                }
            }
        }
	}

	/** reference index lookupName from name.
	 *  Used by lookupReferentsFrom and lookupReferrersTo.
	 * @param name
	 * @return The element with this name, or null
	 */
	public ReportElement lookupName(String name) {
		return _names.get(name);
	}

	/**
	 * Looks up by the key each element reported during the visit, covering unnamed elements too.
	 */
	public ReportElement lookupId(String id) {
		return _ids.get(id);
	}

	public List<AbstractReference> lookupReferentsFrom(String name) {
	    // An unknown name becomes a null element, which the element overload answers with an empty
	    // list.
	    return lookupReferentsFrom(lookupName(name));
	}

	public List<AbstractReference> lookupReferrersTo(String name) {
	    return lookupReferrersTo(lookupName(name));
	}
	/**
	 * @param referrer
	 * @return The resolvable references made BY this element
	 */
	public List<AbstractReference> lookupReferentsFrom(ReportElement referrer) {

	    // Keys are element instances taken from the visit, so only elements from the indexed
	    // report will match.
	    Set<ReferenceByName> rbns = _asReferrer.get(referrer);
	    List<AbstractReference> directReferents = new ArrayList<>();
	    if (rbns != null && rbns.size() > 0) {
	        for (ReferenceByName rbn : rbns) {
	            // Prefers the bound element and falls back to the name map, so a reference counts
	            // as resolvable by either route.
	            ReportElement referent =
                    (rbn.getReferentElement() != null) ? (ReportElement) rbn.getReferentElement() :
                        (rbn.getReference() != null) ? _names.get(rbn.getReference()) : null;

	            // Unresolvable references are skipped rather than returned with a null target.
	            if (referent != null) {
	                directReferents.add(rbn);
	            }
	        }
	    }
	    return directReferents;
	}
	/**
	 * @param referent
	 * @return All references made TO this element
	 */
	public List<AbstractReference> lookupReferrersTo(ReportElement referent) {

        // Only references resolved in the constructor are present here, so every returned
        // reference has a target.
        Set<ReferenceByName> rbns = _asReferent.get(referent);
        List<AbstractReference> directReferrers = new ArrayList<>();
        if (rbns != null && rbns.size() > 0) {
            for (ReferenceByName rbn : rbns) {
                // A copy is returned so that callers and surrogates can change the list without
                // touching the index's sets.
                directReferrers.add(rbn);
            }
        }
        return directReferrers;
    }

	public List<List<AbstractReference>> lookupTransitiveReferentsFrom(String referrer) {
	    // Uses the current name map; an unknown name passes null and yields an empty result.
	    return this.lookupTransitiveReferentsFrom((ReportElement)getNames().get(referrer));
	}
	/** lookupTransitiveReferentsFrom
	 *  a list of all things being referenced from this one
	 * @param referrer
	 * @return
	 */
	public List<List<AbstractReference>> lookupTransitiveReferentsFrom(ReportElement referrer) {
		List<List<AbstractReference>> returnReferents = new ArrayList<>();
		// Elements that neither make references nor act as surrogates have nothing to follow, so
		// the result is empty rather than null.
		if (referrer == null || ! (referrer instanceof InternallyReferringInterface || referrer instanceof SurrogateReferentInterface)) {
			return returnReferents;
		}
		List<List<AbstractReference>> checking = new ArrayList<>();
		List<AbstractReference> initialSet = (List<AbstractReference>) lookupReferentsFrom(referrer);
		// A surrogate is handed the starting list before expansion, so the chains start from
		// whatever references it leaves in the list.
		if (referrer instanceof SurrogateReferentInterface) {
		    ((SurrogateReferentInterface)referrer).substituteAsReferentFor(initialSet);
		}
		// Each direct reference seeds its own one-link path.
		for (AbstractReference ar : initialSet) {
			List<AbstractReference> p = new ArrayList<>();
			p.add(ar);
			checking.add(p);
		}
        List<List<AbstractReference>> donePaths = new ArrayList<>();
        List<List<AbstractReference>> addPaths = new ArrayList<>();
        // Last links already reported; a finished path is returned only if its final link is not
        // yet in this list.
        List<AbstractReference> endNodes = new ArrayList<>();
		// Breadth-first expansion: each round extends every open path by one hop and moves
		// examined paths out. A path is never extended to a target it already reaches, so this
		// loop also ends when the references form cycles.
		while (Utils.isNotEmpty(checking)) {
			// Both work lists are reused across rounds and must start each round empty.
			donePaths.clear();
			addPaths.clear();
			// Check the set
			for (List<AbstractReference> path : checking) {
				// get the last reference in the list
				AbstractReference next = path.get(path.size() - 1);
				ReportElement nextTarget = next.getTarget();
				// Expansion always follows the last link's target, so paths grow forwards, from
				// referrer towards referent.
				List<AbstractReference> transitives = lookupReferentsFrom(nextTarget);
	            if (nextTarget instanceof SurrogateReferentInterface) {
	                ((SurrogateReferentInterface)nextTarget).substituteAsReferentFor(transitives);
	            }
				if (Utils.isNotEmpty(transitives)) {
					for (AbstractReference transitive : transitives) {
						// Compares by identity against every target already on the path. For
						// example, with A to B and B to A, the path [A->B, B->A] reaches target A,
						// whose outgoing link A->B targets B, which is already on the path, so it
						// stops.
						if (revisits(path, transitive, false)) {
							continue;
						}
						// Copy the list
						List<AbstractReference> copy = new ArrayList<>(path);
						// add the transitive reference
						copy.add(transitive);
						// Add the extended list to the addpaths list for later
						addPaths.add(copy);
					}
				}
				// The path has been examined and leaves the working set
				donePaths.add(path);
			}
			// Now clear out the done paths
			for (List<AbstractReference> donePath : donePaths) {
				// Paths are moved out only after the loop because removing from checking while
				// iterating it would throw.
				checking.remove(donePath);
				// Add the path to the return list if the last one hasn't already been added
				AbstractReference lastLink = donePath.get(donePath.size() - 1);
				// Prefixes are returned too: with A to B and B to C, the result holds [A->B] from
				// round one and [A->B, B->C] from round two, since their last links differ.
				if (! endNodes.contains(lastLink)) {
					returnReferents.add(donePath);
					endNodes.add(lastLink);
				}
			}
			// Now add the new paths and continue
			for (List<AbstractReference> addPath : addPaths) {
				// New paths join only after the round, so each round looks at paths of one length.
				checking.add(addPath);
			}
		}
		return returnReferents;
    }

	public List<List<AbstractReference>> lookupTransitiveReferrersTo(String referent) {
	    return this.lookupTransitiveReferrersTo((ReportElement)getNames().get(referent));
	}

	/**
	 * @param referent
	 * @return The chains of references leading to this element, or null if it is not a named element
	 */
	public List<List<AbstractReference>> lookupTransitiveReferrersTo(ReportElement referent) {
        List<List<AbstractReference>> returnReferrers = new ArrayList<>();
        // Unlike the referents query, a non-named argument, including null, yields null rather
        // than an empty list; callers must check for it.
        if (! (referent instanceof NamedElementInterface)) {
            return null;
        }
        List<List<AbstractReference>> checking = new ArrayList<>();
        List<AbstractReference> initialSet = (List<AbstractReference>) lookupReferrersTo(referent);
        // A surrogate is handed the starting list before expansion, mirroring the referents query.
        if (referent instanceof SurrogateReferrerInterface) {
            ((SurrogateReferrerInterface)referent).substituteAsReferrerFor(initialSet);
        }
        for (AbstractReference ar : initialSet) {
            List<AbstractReference> p = new ArrayList<>();
            p.add(ar);
            checking.add(p);
        }

        List<List<AbstractReference>> donePaths = new ArrayList<>();
        List<List<AbstractReference>> addPaths = new ArrayList<>();
        // Paths that gained at least one longer copy this round; these are kept out of the result.
        List<List<AbstractReference>> expandedPaths = new ArrayList<>();
        while (Utils.isNotEmpty(checking)) {
            donePaths.clear();
            addPaths.clear();
            expandedPaths.clear();
            // Check the set
            for (List<AbstractReference> path : checking) {
                // get the first reference in the list
                AbstractReference next = path.get(0);
                ReportElement nextSource = next.getSource();
                // Expansion follows the first link's source, so paths grow backwards and new links
                // are added at the front.
                List<AbstractReference> transitives = lookupReferrersTo(nextSource);
                if (nextSource instanceof SurrogateReferrerInterface) {
                    ((SurrogateReferrerInterface)nextSource).substituteAsReferrerFor(transitives);
                }
                if (Utils.isNotEmpty(transitives)) {
                    for (AbstractReference transitive : transitives) {
                        // Checks sources rather than targets, because it is the start of the path
                        // that moves.
                        if (revisits(path, transitive, true)) {
                            continue;
                        }
                        // Copy the list
                        List<AbstractReference> copy = new ArrayList<>(path);
                        // add the transitive reference in front
                        copy.add(0, transitive);
                        // Add the extended list to the addpaths list for later
                        addPaths.add(copy);
                        // if we extended it, remember it so we don't
                        // add it to the return values
                        expandedPaths.add(path);
                    }
                }
                // The path has been examined and leaves the working set
                donePaths.add(path);
            }
            // Now clear out the done paths
            for (List<AbstractReference> donePath : donePaths) {
                checking.remove(donePath);
                // Only paths that could not be extended further are returned, so each result
                // starts at an element nobody refers to or where a cycle closes; a path is never
                // extended to a source it already holds.
                if (! expandedPaths.contains(donePath)) {
                    // Only maximal chains are returned: with A to B and B to C, asking about C
                    // returns just [A->B, B->C], because [B->C] was extended.
                    returnReferrers.add(donePath);
                }
            }
            // Now add the new paths and continue
            for (List<AbstractReference> addPath : addPaths) {
                checking.add(addPath);
            }
        }
        return returnReferrers;
    }

    /**
     * Returns true when the new link's source (or target, when bySource is false) is the same
     * instance as one already on the path.
     */
    private static boolean revisits(List<AbstractReference> path, AbstractReference link, boolean bySource) {
        ReportElement element = bySource ? link.getSource() : link.getTarget();
        for (AbstractReference ar : path) {
            if ((bySource ? ar.getSource() : ar.getTarget()) == element) {
                return true;
            }
        }
        return false;
    }

    public Map<String,ReportElement> getNames() {
        return _names;
    }
    /**
     * Replaces the map used by the name lookups; the reference maps built by the constructor are
     * not recomputed.
     */
    public void setNames(Map<String,ReportElement> names) {
        this._names = names;
    }

	public Map<ReportElement,Set<ReferenceByName>> getAsReferrer() {
        return _asReferrer;
    }
    public Map<NamedElementInterface,Set<ReferenceByName>> getAsReferent() {
        return _asReferent;
    }
    public SASReport getReport() {
		return _report;
	}
	public void setReport(SASReport report) {
		this._report = report;
	}

	@Override
	public String toString() {
        final StringBuilder 	sb = new StringBuilder("ReferenceIndex{");
		sb.append("_report=").append(_report);
		sb.append("\n, _asReferent=").append(_asReferent);
		sb.append("\n, _asReferrer=").append(_asReferrer);
		sb.append("\n, _names=").append(_names);
		sb.append('}');
		return sb.toString();
	}
    /**
     * Writes every referrer entry, then every referent entry, in hash-map order. A null index
     * returns before anything is written or closed.
     */
    public static void dumpIndex(ReferenceIndex index, OutputStream outputStream, boolean close) {
        if (index == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Elements as Referrers: count=").append(index.getAsReferrer().size()).append("\n").append("======================\n");
        for (Map.Entry<ReportElement,Set<ReferenceByName>> entry : index.getAsReferrer().entrySet()) {
            sb.append("Referrer: ").append(entry.getKey()).append("\t==> \n");
            Set<ReferenceByName> rbns = entry.getValue();
            for (ReferenceByName rbn : rbns) {
                sb.append("\t\t").append(rbn.toString()).append("\n");
            }
        }
        sb.append("Elements as Referents: count=").append(index.getAsReferent().size()).append("\n").append("======================").append("\n");
        for (Map.Entry<NamedElementInterface,Set<ReferenceByName>> entry : index.getAsReferent().entrySet()) {
            sb.append("Referent: ").append(entry.getKey()).append("\t==>").append("\n");
            Set<ReferenceByName> rbns = entry.getValue();
            for (ReferenceByName rbn : rbns) {
                sb.append("\t\t").append(rbn.toString()).append("\n");
            }
        }
        try {
            // A write failure is only logged; the finally block still closes the stream when close
            // is true.
            outputStream.write(sb.toString().getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            ReportLogger.getLogger().error("ReferenceIndex", e);
        } finally {
            if (close)
                Utils.close(outputStream);
        }
    }
    /**
     * Prints the transitive chains from and to the named element. An empty or unknown name returns
     * before anything is written or closed.
     */
    public static void reportReferences(ReferenceIndex index, String uname, OutputStream outputStream, boolean close) {
        if (Utils.isEmpty(uname)) {
            return;
        }
        ReportElement      referrer = (ReportElement) index.getNames().get(uname);
        if (referrer == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        List<List<AbstractReference>> transFrom = index.lookupTransitiveReferentsFrom(referrer);
        sb.append("Transitive References From "+uname+": "+referrer+"\n");
        for (List<AbstractReference> el : transFrom) {
            sb.append("\tPath =>\n");
            for (AbstractReference elar : el) {
                sb.append("\t\t"+elar+"\n");
            }
        }
        referrer = (ReportElement) index.getNames().get(uname);
        List<List<AbstractReference>> transTo = index.lookupTransitiveReferrersTo(referrer);
        sb.append("Transitive References To "+uname+": "+referrer+"\n");
        for (List<AbstractReference> el : transTo) {
            sb.append("\tPath =>\n");
            for (AbstractReference elar : el) {
                sb.append("\t\t"+elar+"\n");
            }
        }
        try {
            outputStream.write(sb.toString().getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            ReportLogger.getLogger().error("ReferenceIndex", e);
        } finally {
            if (close)
                Utils.close(outputStream);
        }
    }

    public static void dumpByNames(ReferenceIndex index, OutputStream outputStream, boolean close) {
        if (index == null) {
            return;
        }
        // put all the keys in a sorted list for consistency
        SortedSet<String> keys = new TreeSet<>(index.getNames().keySet());


        try {
            for (String key : keys) {
                ReportElement val = index._names.get(key);
                List<AbstractReference> nonTransTo = index.lookupReferrersTo(val);
                List<List<AbstractReference>> transTo = (List<List<AbstractReference>>) index.lookupTransitiveReferrersTo(val);
                List<AbstractReference> nonTransRent = index.lookupReferentsFrom(val);
                List<List<AbstractReference>> transRent = (List<List<AbstractReference>>) index.lookupTransitiveReferentsFrom(val);
                try {
                    // The referrers query gives null for non-named elements, which is printed as a
                    // count of zero.
                    StringBuilder sb = new StringBuilder().append("\n").append(key).append(":\t#refsTo:").append(nonTransTo.size()).append(" \t#transRefsTo:").append((transTo != null) ? transTo.size() : 0);
                    sb.append(":\t#refsFrom:").append(nonTransRent.size()).append(" \t#transRefsFrom:").append(transRent.size());
                    // Each name is written separately, so a failed write is logged and the loop
                    // goes on to the next name.
                    outputStream.write(sb.toString().getBytes(Charset.forName("UTF-8")));
                } catch (IOException e) {
                    ReportLogger.getLogger().error("ReferenceIndex", e);
                }
            }
        } finally {
            if (close)
                Utils.close(outputStream);
        }
    }
}
