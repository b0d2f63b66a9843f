package in.sysalor.app.bsb.utils;

import java.util.List;

import in.sysalor.app.bsb.models.User;

/**
 * App-wide constants.
 */
public class AppConfig {

    /**
     * Role ids a user's profile may carry, and checks against them.
     */
    public static final class Roles {
        public static final int GOVERNMENT = 1;
        public static final int LOANEE = 2;
        public static final int NON_LOANEE = 3;
        public static final int INTERMEDIARY_USER = 4;

        private static boolean has(User user, int role) {
            List<Integer> roleIds = user.getExtras().getProfile().getRole_ids();
            return roleIds != null && roleIds.contains(role);
        }

        /** A government (BLMC) officer. */
        public static boolean isGovernment(User user) {
            return has(user, GOVERNMENT);
        }

        /** An agent for loanee farmers. */
        public static boolean isLoanee(User user) {
            return has(user, LOANEE);
        }

        /** An agent for non-loanee farmers. */
        public static boolean isNonLoanee(User user) {
            return has(user, NON_LOANEE);
        }

        /** An intermediary, limited to the district of the working zone. */
        public static boolean isIntermediaryUser(User user) {
            return has(user, INTERMEDIARY_USER);
        }
    }
}
