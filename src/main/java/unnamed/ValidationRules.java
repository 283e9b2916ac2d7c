/*
 * Builds, once at class load, a fixed list of 19 qh rules. Each rule pairs a target from i21 with
 * an array of Check objects; the target is one IdentifierName, a collection of names, or the
 * pattern i21.m. Some rules add an fo0 value as a third argument. Check instances are shared
 * between rules rather than created per rule, except the ValueParamCountCheck instances.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.util.Check;

public abstract class ValidationRules {
    public static final List rules;

    static {
        qh[] ruleArray = new qh[19];
        IdentifierName identifierName = i21.i;
        // MEMBER_OR_EXTENSION starts every check array except the one for i21.d, which uses
        // MEMBER_FUNCTION instead.
        FunctionTargetCheck functionTargetCheck = FunctionTargetCheck.MEMBER_OR_EXTENSION;
        Check[] checks1 = {functionTargetCheck, new ValueParamCountCheck(1)};
        qh rule1 = new qh(identifierName, checks1);
        IdentifierName identifierName2 = i21.j;
        Check[] checks2 = {functionTargetCheck, new ValueParamCountCheck(2)};
        fo0 extraCheck = fo0.e;
        qh rule2 = new qh(identifierName2, checks2, extraCheck);
        IdentifierName identifierName3 = i21.a;
        pf0 paramCheck = pf0.c;
        // i21.a, i21.b and i21.c share the same surrounding checks, paramCheck first and
        // paramCheck2 last, and differ only in the count check: 2, 3, or the no-argument
        // constructor.
        ValueParamCountCheck valueParamCountCheck = new ValueParamCountCheck(2);
        pf0 paramCheck2 = pf0.b;
        Check[] checks3 = {functionTargetCheck, paramCheck, valueParamCountCheck, paramCheck2};
        qh rule3 = new qh(identifierName3, checks3);
        IdentifierName identifierName4 = i21.b;
        Check[] checks4 = {functionTargetCheck, paramCheck, new ValueParamCountCheck(3), paramCheck2};
        qh rule4 = new qh(identifierName4, checks4);
        IdentifierName identifierName5 = i21.c;
        Check[] checks5 = {functionTargetCheck, paramCheck, new ValueParamCountCheck(), paramCheck2};
        qh rule5 = new qh(identifierName5, checks5);
        IdentifierName identifierName6 = i21.g;
        Check[] checks6 = {functionTargetCheck};
        qh rule6 = new qh(identifierName6, checks6);
        IdentifierName identifierName7 = i21.f;
        tv1 typeCheck = tv1.e;
        BooleanTypeDescriptor booleanTypeDescriptor = BooleanTypeDescriptor.INSTANCE;
        // BooleanTypeDescriptor is the last check for i21.f and i21.l only.
        Check[] checks7 = {functionTargetCheck, typeCheck, paramCheck, booleanTypeDescriptor};
        qh rule7 = new qh(identifierName7, checks7);
        IdentifierName identifierName8 = i21.h;
        tv1 typeCheck2 = tv1.d;
        // tv1.e is always followed by paramCheck, while tv1.d appears only in arrays without pf0
        // checks.
        Check[] checks8 = {functionTargetCheck, typeCheck2};
        qh rule8 = new qh(identifierName8, checks8);
        IdentifierName identifierName9 = i21.k;
        Check[] checks9 = {functionTargetCheck, typeCheck2};
        qh rule9 = new qh(identifierName9, checks9);
        IdentifierName identifierName10 = i21.l;
        Check[] checks10 = {functionTargetCheck, typeCheck2, booleanTypeDescriptor};
        qh rule10 = new qh(identifierName10, checks10);
        IdentifierName identifierName11 = i21.p;
        Check[] checks11 = {functionTargetCheck, typeCheck, paramCheck};
        qh rule11 = new qh(identifierName11, checks11);
        IdentifierName identifierName12 = i21.q;
        Check[] checks12 = {functionTargetCheck, typeCheck, paramCheck};
        qh rule12 = new qh(identifierName12, checks12);
        IdentifierName identifierName13 = i21.d;
        Check[] checks13 = {FunctionTargetCheck.MEMBER_FUNCTION};
        fo0 extraCheck2 = fo0.f;
        qh rule13 = new qh(identifierName13, checks13, extraCheck2);
        IdentifierName identifierName14 = i21.e;
        Check[] checks14 = {functionTargetCheck, ug1.c, typeCheck, paramCheck};
        qh rule14 = new qh(identifierName14, checks14);
        // From here the rules target collections of names, read from i21.t, i21.s and i21.v or
        // built from i21.n and i21.o.
        Collection collection = (Collection) i21.t;
        Check[] checks15 = {functionTargetCheck, typeCheck, paramCheck};
        qh rule15 = new qh(collection, checks15);
        Collection collection2 = (Collection) i21.s;
        Check[] checks16 = {functionTargetCheck, typeCheck2};
        qh rule16 = new qh(collection2, checks16);
        List nameList = ListFactory.listOf(new IdentifierName[]{i21.n, i21.o});
        Check[] checks17 = {functionTargetCheck};
        fo0 extraCheck3 = fo0.g;
        qh rule17 = new qh(nameList, checks17, extraCheck3);
        Collection collection3 = (Collection) i21.v;
        Check[] checks18 = {functionTargetCheck, vg1.c, typeCheck, paramCheck};
        qh rule18 = new qh(collection3, checks18);
        if1 pattern = i21.m;
        Check[] checks19 = {functionTargetCheck, typeCheck2};
        // The last rule uses a five-argument constructor with nulls for the other targets, the
        // pattern i21.m and g4.i; Arrays.copyOf with length 2 equals the array's length, so it
        // passes the same two checks in a new array.
        qh rule19 = new qh(null, pattern, null, g4.i, Arrays.copyOf(checks19, 2));
        ruleArray[0] = rule1;
        ruleArray[1] = rule2;
        ruleArray[2] = rule3;
        ruleArray[3] = rule4;
        ruleArray[4] = rule5;
        ruleArray[5] = rule6;
        ruleArray[6] = rule7;
        ruleArray[7] = rule8;
        ruleArray[8] = rule9;
        ruleArray[9] = rule10;
        ruleArray[10] = rule11;
        ruleArray[11] = rule12;
        ruleArray[12] = rule13;
        ruleArray[13] = rule14;
        ruleArray[14] = rule15;
        ruleArray[15] = rule16;
        ruleArray[16] = rule17;
        ruleArray[17] = rule18;
        ruleArray[18] = rule19;
        // List order matches array index, so the rules keep the declaration order above.
        rules = ListFactory.listOf(ruleArray);
    }
}
