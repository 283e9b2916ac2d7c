/*
 * Holds JSR-305 nullability settings and a flag for ignoring nullability warnings; the static
 * initializer derives the DEFAULT instance from Jsr305Defaults.
 */
package unnamed;

public final class JavaTypeEnhancementState {
    public static final JavaTypeEnhancementState DEFAULT;
    public final Jsr305State jsr305;
    public final boolean ignoreNullabilityWarnings;

    static {
        FqName fqName = Jsr305Defaults.ANNOTATION_NAME;
        KotlinVersion kotlinVersion = KotlinVersion.CURRENT;
        kotlinVersion.getClass();
        ReportLevelConfig reportLevelConfig = Jsr305Defaults.CONFIG;
        KotlinVersion kotlinVersion2 = reportLevelConfig.sinceVersion;
        // Uses sinceLevel only when the config has a sinceVersion whose versionNumber is not above
        // the current one; a null or later sinceVersion yields defaultLevel.
        ReportLevel reportLevel = (kotlinVersion2 != null && kotlinVersion2.versionNumber - kotlinVersion.versionNumber <= 0) ? reportLevelConfig.sinceLevel : reportLevelConfig.defaultLevel;
        reportLevel.getClass();
        // The second argument is null when the level is WARN, otherwise the level itself.
        ReportLevel reportLevelOrNull = reportLevel == ReportLevel.WARN ? null : reportLevel;
        Jsr305State jsr305State = new Jsr305State(reportLevel, reportLevelOrNull);
        ReportLevelFunction reportLevelFunction = ReportLevelFunction.INSTANCE;
        DEFAULT = new JavaTypeEnhancementState(jsr305State);
    }

    public JavaTypeEnhancementState(Jsr305State state) {
        ReportLevelFunction reportLevelFunction = ReportLevelFunction.INSTANCE;
        this.jsr305 = state;
        // True if the state's global flag is set or the level function reports IGNORE for the
        // default annotation name.
        this.ignoreNullabilityWarnings = state.global || reportLevelFunction.invoke(Jsr305Defaults.ANNOTATION_NAME) == ReportLevel.IGNORE;
    }

    @Override
    public final String toString() {
        return "JavaTypeEnhancementState(jsr305=" + this.jsr305 + ", getReportLevelForAnnotation=" + ReportLevelFunction.INSTANCE + ')';
    }
}
