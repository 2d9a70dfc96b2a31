/*
 * Defines four fixed order tiers as static singletons, and for each one four child Tier objects
 * whose labels are that tier's status codes. The base constructor calls the subclass's code
 * methods, wraps each result in a Child, and points the aliases INVALID, PAID/UNCREDITED and
 * SETTLED/CREDITED at those children. OrderStatus and Status re-export the leaf tier's children as
 * filter values. Child passes autoInit false, so building children never recurses.
 */
package com.welsatra.card.vip.order;

import androidx.annotation.NonNull;

/**
 * The four statics are built in declaration order during class initialization, and each runs the
 * constructor chain below.
 */
public abstract class Tier {
    public static final BranchTier branch = new BranchTier();
    public static final ValidatedTier validated = new ValidatedTier();
    public static final RootTier root = new RootTier();
    public static final LeafTier leaf = new LeafTier();

    /**
     * Each top-level tier passes an empty label, so its own getLabel and getCode return empty;
     * only the children carry codes.
     */
    String label;

    public String getLabel() {
        return label;
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * The status children by meaning: INVALID is the code C child, PAID (also UNCREDITED) the
     * code D child and SETTLED (also CREDITED) the code E child. Null on a Child.
     */
    public Tier INVALID = null;
    public Tier PAID = null;
    public Tier UNCREDITED = null;
    public Tier SETTLED = null;
    public Tier CREDITED = null;

    /** The status filters of the order pages; ALL's label is empty, so it filters nothing. */
    public static final class OrderStatus {
        /**
         * Traced through LeafTier, ALL has label "", PENDING "2", CREDITED "1" and INVALID "3".
         */
        public static final Tier ALL = leaf.prefixChild;
        public static final Tier PENDING = leaf.UNCREDITED;
        public static final Tier CREDITED = leaf.CREDITED;
        public static final Tier INVALID = leaf.INVALID;
    }

    public static final class Status {
        /**
         * The same object as OrderStatus.ALL, not a copy.
         */
        public static final Tier ALL = OrderStatus.ALL;
    }

    /** The status code this tier stands for, as the order records carry it. */
    public String getCode() {
        return label;
    }

    /**
     * Filled only when autoInit is true, so these are null on every Child.
     */
    public Tier prefixChild = null;
    public Tier codeDChild = null;
    public Tier codeEChild = null;
    public Tier codeCChild = null;

    private Tier(String label) {
        this(label, true);
    }

    /**
     * Calls the abstract code methods while the subclass is still being constructed. Each override
     * shown returns a literal and reads no subclass state.
     */
    private Tier(String label, boolean autoInit) {
        super();
        this.label = label;
        if (autoInit) {
            prefixChild = new Child(getPrefix());
            codeDChild = new Child(getCodeD());
            codeEChild = new Child(getCodeE());
            codeCChild = new Child(getCodeC());
            INVALID = codeCChild;
            // Chained assignment: PAID and UNCREDITED become the same child, and SETTLED and
            // CREDITED become the same child.
            PAID = UNCREDITED = codeDChild;
            SETTLED = CREDITED = codeEChild;
        }
    }

    @NonNull
    protected abstract String getPrefix();

    @NonNull
    protected abstract String getCodeC();

    @NonNull
    protected abstract String getCodeD();

    @NonNull
    protected abstract String getCodeE();

    /**
     * An inner class, so each Child keeps a reference to the tier that created it. Its label is
     * the code passed in, and its own code methods return empty and build no further children.
     */
    public class Child extends Tier {
        private Child(String prefix) {
            super(prefix, false);
        }

        @NonNull
        @Override
        protected String getPrefix() {
            return "";
        }

        @NonNull
        @Override
        protected String getCodeC() {
            return "";
        }

        @NonNull
        @Override
        protected String getCodeD() {
            return "";
        }

        @NonNull
        @Override
        protected String getCodeE() {
            return "";
        }
    }

    public static class RootTier extends Tier {
        private RootTier() {
            super("");
        }

        /**
         * Public, and left null by the constructor shown.
         */
        public Tier extraA = null;
        public Tier extraB = null;
        public Tier extraC = null;

        @NonNull
        @Override
        protected String getPrefix() {
            return "";
        }

        @NonNull
        @Override
        protected String getCodeC() {
            return "4";
        }

        @NonNull
        @Override
        protected String getCodeD() {
            return "0";
        }

        @NonNull
        @Override
        protected String getCodeE() {
            return "5";
        }
    }

    public static class ValidatedTier extends Tier {
        private ValidatedTier() {
            // super runs first and builds the usual four children, labelled "", "16", "18" and
            // "8". Only after that is the extra child labelled "17" created.
            super("");
            validatedChild = new Child(getSeed());
            COMPLETED = validatedChild;
        }

        /** The code of a finished order (the seed child). */
        public final Tier COMPLETED;

        /**
         * The same object as COMPLETED.
         */
        public final Tier validatedChild;

        @NonNull
        @Override
        protected String getPrefix() {
            return "";
        }

        @NonNull
        @Override
        protected String getCodeC() {
            return "8";
        }

        @NonNull
        @Override
        protected String getCodeD() {
            return "16";
        }

        @NonNull
        @Override
        protected String getCodeE() {
            return "18";
        }

        /**
         * Not abstract and not called by the base constructor, so it feeds only the extra child
         * built in the ValidatedTier constructor.
         */
        protected String getSeed() {
            return "17";
        }

        /**
         * Returns true only for the exact strings "2" through "14"; "1", "15", "02", " 2" and null
         * all return false.
         */
        public boolean isValid(String brand) {
            if (brand == null) {
                return false;
            }
            switch (brand) {
                case "2":
                case "3":
                case "4":
                case "5":
                case "6":
                case "7":
                case "8":
                case "9":
                case "10":
                case "11":
                case "12":
                case "13":
                case "14":
                    return true;
            }
            return false;
        }
    }

    public static class LeafTier extends Tier {
        private LeafTier() {
            super("");
        }

        @NonNull
        @Override
        protected String getPrefix() {
            return "";
        }

        @NonNull
        @Override
        protected String getCodeC() {
            return "3";
        }

        @NonNull
        @Override
        protected String getCodeD() {
            return "2";
        }

        @NonNull
        @Override
        protected String getCodeE() {
            return "1";
        }
    }

    public static class BranchTier extends Tier {
        private BranchTier() {
            super("");
        }

        @NonNull
        @Override
        protected String getPrefix() {
            return "";
        }

        @NonNull
        @Override
        protected String getCodeC() {
            return "13";
        }

        @NonNull
        @Override
        protected String getCodeD() {
            return "12";
        }

        /**
         * This code "3" equals LeafTier's code C, so a code string alone does not tell which tier
         * a child belongs to.
         */
        @NonNull
        @Override
        protected String getCodeE() {
            return "3";
        }
    }
}
