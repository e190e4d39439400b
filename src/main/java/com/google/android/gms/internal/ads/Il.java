/*
 * Assembles a graph of provider objects from module objects and exposes entry points into it. The
 * constructor builds the fields one after another, and each factory receives modules and providers
 * that were created before it. Reading a field through this before it is assigned yields null, so
 * the order of the steps matters. Many providers are wrapped through CV.b. Others are gathered
 * into string- or enum-keyed maps (FV, GV) and into two-list HV sets. c() and d() resolve the h1
 * and P0 providers through E(), while a() and b() create child objects that share the app module
 * and this instance.
 */
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Il extends Bn {
   /**
    * Field initializers run before the constructor body, so this already refers to the instance
    * when the constructor wraps it with EV.a and when a() and b() pass it on.
    */
   public final Il e = this;
   /**
    * The app module. The constructor reads many of its fields, and a() and b() hand it to every
    * child object they create.
    */
   public final Cl d;
   /**
    * Along with b and c, this keeps one of the four constructor modules that stay reachable after
    * construction. The constructor also passes all three modules straight into many factories.
    */
   public final Bq a;
   public final hp b;
   public final Hr c;
   /**
    * Built first because g and the nC factory assigned to Y both take it.
    */
   public final CV f;
   public final ll g;
   public final kw h;
   public final CV i;
   public final CV j;
   public final EV k;
   public final CV l;
   public final CV m;
   public final mp n;
   public final CV o;
   public final CV p;
   public final CV q;
   public final CV r;
   public final CV s;
   public final CV t;
   public final CV u;
   public final nr v;
   public final Un w;
   public final CV x;
   public final pm y;
   public final CV z;
   public final CV A;
   public final CV B;
   public final CV C;
   public final CV D;
   public final CV E;
   public final rm F;
   public final CV G;
   public final Zx H;
   public final fy I;
   public final ly J;
   public final CV K;
   public final jH L;
   public final CV M;
   public final CV N;
   public final iw O;
   public final CV P;
   public final CV Q;
   public final j9 R;
   public final Ko S;
   public final ln T;
   public final On U;
   public final Cp V;
   public final CV W;
   public final kp X;
   public final nC Y;
   public final TB Z;
   public final Lo a0;
   public final Rm b0;
   public final FA c0;
   public final Co d0;
   public final vm e0;
   public final ip f0;
   public final ym g0;
   public final nm h0;
   public final Tm i0;
   public final Am j0;
   public final dC k0;
   public final vm l0;
   public final rm m0;
   public final Cp n0;
   public final pr o0;
   public final en p0;
   public final Tm q0;
   public final rC r0;
   public final fm s0;
   public final em t0;
   public final CV u0;
   public final yD v0;
   public final ro w0;
   public final Xm x0;
   public final Ho y0;
   public final Zo z0;
   public final po A0;
   public final BD B0;
   public final vm C0;
   public final ju D0;
   public final Oo E0;
   public final po F0;
   public final Wu G0;
   public final rC H0;
   public final HV I0;
   public final CV J0;
   public final PD K0;
   public final dp L0;
   public final jy M0;
   public final CV N0;
   public final CV O0;
   public final CV P0;
   public final xw Q0;
   public final jm R0;
   public final CV S0;
   public final CV T0;
   public final CV U0;
   public final Fn V0;
   public final CV W0;
   public final Vn X0;
   public final tz Y0;
   public final Cn Z0;
   public final CV a1;
   public final nA b1;
   public final CV c1;
   public final EV d1;
   public final Nx e1;
   public final Sw f1;
   public final Jw g1;
   public final CV h1;
   public final or i1;
   public final gn j1;
   public final rm k1;
   public final fm l1;
   public final Co m1;
   public final jp n1;
   public final Co o1;
   public final CV p1;
   public final pm q1;
   public final Tn r1;
   public final il s1;
   public final CV t1;
   public final Co u1;
   public final pm v1;
   public final ll w1;
   public final tl x1;
   public final Gq y1;
   public final CV z1;
   public final CV A1;
   public final CV B1;
   public final CV C1;
   public final Fq D1;
   public final CV E1;
   public final nr F1;
   public final Jq G1;
   public final ku H1;
   public final Ir I1;
   public final pr J1;
   public final gl K1;
   public final Cq L1;
   public final Iq M1;
   public final il N1;
   public final nm O1;
   public final Kr P1;
   public final CV Q1;
   public final Yl R1;
   public final Dq S1;

   @Override
   public final Ao c() {
      return (Ao)this.h1.E();
   }

   @Override
   public final vp d() {
      return (vp)this.P0.E();
   }

   @Override
   public final M2_2 b(Lf lfModule, u9 u9Module) {
      return new M2_2(this.d, this.e, lfModule, u9Module);
   }

   @Override
   public final Gl a(Lf lfModule, tn tnModule) {
      return new Gl(this.d, this.e, lfModule, tnModule);
   }

   /**
    * knModule, taModule, snModule, yfModule, dfModule and m2Factory are used only while wiring and
    * are not stored. Only the app, Bq, hp and Hr modules are kept in fields.
    */
   public Il(Cl appModule, kn knModule, Hr hrModule, Bq bqModule, hp hpModule, M2_2 m2Factory, TA taModule, Sn snModule, yF yfModule, dF dfModule) {
      this.d = appModule;
      this.a = bqModule;
      this.b = hpModule;
      this.c = hrModule;
      this.f = CV.b(new Tm(appModule.e, appModule.M, 5));
      this.g = new ll(this.f, 8);
      this.h = new kw(appModule.e);
      this.i = CV.b(xd.h);
      this.j = CV.b(new Gu(this.i, appModule.e, this.h, appModule.f, sl.d));
      // yfModule is wrapped through EV.b and then feeds l and j0. dfModule gets the same wrapping
      // further down.
      this.k = EV.b(yfModule);
      this.l = CV.b(new bq(this.j, this.k, 1));
      this.m = CV.b(new il(this.l, 7));
      this.n = new mp(hpModule);
      this.o = CV.b(Xp.f);
      this.p = CV.b(new Qu(this.o, appModule.q, appModule.M, this.n, xd.e));
      this.q = CV.b(new Lm(this.p, appModule.q, 1));
      this.r = CV.b(new qo(this.i, 3));
      this.s = CV.b(new Dn(this.r, appModule.h, appModule.M, 1));
      this.t = CV.b(new Qo(this.q, this.s, 1));
      this.u = CV.b(new Pm(appModule.N, appModule.A, 4));
      this.v = new nr(this.u, 1);
      this.w = new Un(bqModule, 1);
      this.x = CV.b(new Ev(appModule.y, this.n, this.o));
      this.y = new pm(this.x, 9);
      this.z = CV.b(E0_2.h);
      this.A = CV.b(sl.f);
      // read for its class-initialization side effect
      int mapSizeHint = FV.b;
      // The map size hint 2 matches the two entries put below. Both keys are fH constants, and
      // each key and its provider pass through sl.b with a label before the put.
      AbstractMap kindProviders = Wp.e(2);
      sl.b(fH.SIGNALS, "key");
      sl.b(this.z, "provider");
      kindProviders.put(fH.SIGNALS, this.z);
      sl.b(fH.RENDERER, "key");
      sl.b(this.A, "provider");
      kindProviders.put(fH.RENDERER, this.A);
      FV kindMap = new FV(kindProviders);
      // Lu pairs j with the kind-keyed FV map. That pairing reaches B only through the Am factory.
      Lu kindLookup = new Lu(this.j, kindMap);
      this.B = CV.b(new Am(kindLookup, 6));
      // read for its class-initialization side effect
      int setSizeHint = HV.c;
      // HV takes a list of items and a list of groups. Here the two items are static members and
      // the group list is empty.
      List staticItems = new ArrayList<>(2);
      List staticGroups = Collections.emptyList();
      staticItems.add(xh.d);
      staticItems.add(Wp.f);
      HV staticSet = new HV(staticItems, staticGroups);
      this.C = CV.b(new Wu(this.p, staticSet, appModule.k, 0));
      List singleItems = new ArrayList<>(1);
      List singleGroups = Collections.emptyList();
      singleItems.add(M6_2.i);
      HV singleSet = new HV(singleItems, singleGroups);
      this.D = CV.b(new at(singleSet, this.r, 1));
      this.E = CV.b(new Rm(this.C, this.D, 2));
      this.F = new rm(this.u, 6);
      this.G = CV.b(k_2.m);
      Wx contextHelper = new Wx(appModule.e);
      this.H = new Zx(contextHelper, appModule.j);
      this.I = new fy(this.H, appModule.O);
      this.J = new ly(this.G, this.I);
      this.K = CV.b(new Jp(this.J, 2));
      // The adds are interleaved, but each list keeps its own order. HV receives items [E, K] and
      // groups [B, F], and both lists are pre-sized to the two entries each one gets.
      List mixedItems = new ArrayList<>(2);
      List mixedGroups = new ArrayList<>(2);
      mixedGroups.add(this.B);
      mixedItems.add(this.E);
      mixedGroups.add(this.F);
      mixedItems.add(this.K);
      HV mixedSet = new HV(mixedItems, mixedGroups);
      // L wraps the mixed set and feeds M. M is then passed to many later factories, including L0,
      // V0, b1, fxHelper, jxHelper and h1.
      this.L = new jH(mixedSet);
      this.M = CV.b(new Jo(appModule.g, this.L, 2));
      // N is built from hpModule and the app module's e. It must exist before O, P, Q, d0, v0, B0
      // and the first-party renderer helpers, all of which take it.
      this.N = CV.b(new Mo(hpModule, appModule.e));
      this.O = new iw(this.N);
      this.P = CV.b(new jw(this.N, this.O));
      this.Q = CV.b(new Ro(this.M, this.N, 1));
      this.R = new j9(1);
      this.S = new Ko(this.R, appModule.g, 2);
      this.T = new ln(knModule);
      this.U = new On(appModule.P, appModule.e, this.n, this.T, 1);
      List defaultItems = new ArrayList<>(1);
      List defaultGroups = Collections.emptyList();
      defaultItems.add(xd.e);
      // The same defaultSet instance is shared by V, b0 and e0 rather than being rebuilt for each.
      HV defaultSet = new HV(defaultItems, defaultGroups);
      this.V = new Cp(this.T, this.N, defaultSet, 2);
      // innerProvider is reachable only through W. W in turn feeds X, Y, o1, s1, k1, z1 and
      // several local helpers.
      CV innerProvider = CV.b(new Do(appModule.k, appModule.M, this.n, 0));
      this.W = CV.b(new Um(appModule.k, innerProvider, 1));
      this.X = new kp(this.W);
      this.Y = new nC(this.X, appModule.p, this.W, this.f, this.n, this.p);
      this.Z = new TB(appModule.Q, this.n, appModule.e, appModule.L);
      this.a0 = new Lo(appModule.k, this.n, 1);
      this.b0 = new Rm(appModule.e, defaultSet, 5);
      this.c0 = new FA(appModule.m, appModule.t, appModule.R, 1);
      this.d0 = new Co(this.N, 6);
      this.e0 = new vm(defaultSet, 6);
      this.f0 = new ip(hpModule);
      this.g0 = new ym(this.f0, 2);
      this.h0 = new nm(appModule.e, 6);
      this.i0 = new Tm(this.O, this.P, 2);
      this.j0 = new Am(this.k, 9);
      this.k0 = new dC(this.n, appModule.f, appModule.M);
      this.l0 = new vm(appModule.e, 7);
      // wrappedProvider is kept only inside m0.
      CV wrappedProvider = CV.b(new Rm(appModule.B, appModule.e, 4));
      this.m0 = new rm(wrappedProvider, 7);
      this.n0 = new Cp(appModule.e, appModule.f, appModule.x, 3);
      this.o0 = new pr(appModule.e, 2);
      this.p0 = new en(2);
      this.q0 = new Tm(appModule.u, appModule.e, 3);
      this.r0 = new rC(1);
      this.s0 = new fm(appModule.T, 3);
      this.t0 = new em(appModule.L, 2);
      this.u0 = CV.b(new bB(appModule.m, 0));
      this.v0 = new yD(appModule.g, xd.e, appModule.o, this.N, this.n, this.u0, appModule.m, appModule.r);
      this.w0 = new ro(appModule.e, 3);
      // dfModule is wrapped through EV.b for x0, its only consumer.
      EV dfInstance = EV.b(dfModule);
      this.x0 = new Xm(dfInstance, 5);
      this.y0 = new Ho(this.i, this.o, 2);
      this.z0 = new Zo(appModule.v, this.n, xd.e, 1);
      this.A0 = new po(appModule.y, 3);
      this.B0 = new BD(appModule.g, xd.e, this.N, this.n, appModule.A);
      this.C0 = new vm(this.n, 8);
      this.D0 = new ju(appModule.e, appModule.L, appModule.g, 3);
      this.E0 = new Oo(this.n, appModule.K, 1);
      this.F0 = new po(appModule.e, 2);
      this.G0 = new Wu(appModule.e, this.n, appModule.f, 1);
      // H0 and r0 are separate rC instances, built with 0 and 1, and both go into the set below.
      this.H0 = new rC(0);
      // The constructor arguments 38 and 1 equal the number of b calls and a calls that follow: S
      // is added once with a, and 38 providers are added with b. Two of the b entries, appModule.Q
      // and appModule.S, come straight from the app module.
      S5.d_2 setBuilder = new S5.d_2(38, 1);
      setBuilder.a(this.S);
      setBuilder.b(this.U);
      setBuilder.b(this.V);
      setBuilder.b(this.Y);
      setBuilder.b(this.Z);
      setBuilder.b(this.a0);
      setBuilder.b(this.b0);
      setBuilder.b(this.c0);
      setBuilder.b(this.d0);
      setBuilder.b(this.e0);
      setBuilder.b(this.g0);
      setBuilder.b(this.h0);
      setBuilder.b(this.i0);
      setBuilder.b(this.j0);
      setBuilder.b(this.k0);
      setBuilder.b(this.l0);
      setBuilder.b(this.m0);
      setBuilder.b(this.n0);
      setBuilder.b(appModule.Q);
      setBuilder.b(this.o0);
      setBuilder.b(appModule.S);
      setBuilder.b(this.p0);
      setBuilder.b(this.q0);
      setBuilder.b(this.r0);
      setBuilder.b(this.s0);
      setBuilder.b(this.t0);
      setBuilder.b(this.v0);
      setBuilder.b(this.w0);
      setBuilder.b(this.x0);
      setBuilder.b(this.y0);
      setBuilder.b(this.z0);
      setBuilder.b(this.A0);
      setBuilder.b(this.B0);
      setBuilder.b(this.C0);
      setBuilder.b(this.D0);
      setBuilder.b(this.E0);
      setBuilder.b(this.F0);
      setBuilder.b(this.G0);
      setBuilder.b(this.H0);
      // I0 is built once here, and K0 is its only consumer in this class. K0 then flows into L0.
      this.I0 = setBuilder.d();
      this.J0 = CV.b(new po(appModule.s, 4));
      this.K0 = new PD(appModule.e, this.I0, this.J0, appModule.F);
      // L0 takes ten arguments, K0 among them, so it must follow the set builder. M0 and h1 both
      // use it.
      this.L0 = new dp(this.M, appModule.f, this.O, this.h, this.P, this.Q, appModule.O, this.i, this.K0, this.n);
      this.M0 = new jy(appModule.e, this.L0, this.G, this.H, appModule.O);
      this.N0 = CV.b(new Io(this.M0, appModule.O, 2));
      this.O0 = CV.b(new qo(this.N0, 4));
      // Items g, m, t, y and O0 and groups v and w, pre-sized to 5 and 2. O0 depends on the L0
      // chain, which is why this set is assembled this late.
      List primaryItems = new ArrayList<>(5);
      List primaryGroups = new ArrayList<>(2);
      primaryItems.add(this.g);
      primaryItems.add(this.m);
      primaryItems.add(this.t);
      primaryGroups.add(this.v);
      primaryGroups.add(this.w);
      primaryItems.add(this.y);
      primaryItems.add(this.O0);
      HV primarySet = new HV(primaryItems, primaryGroups);
      // P0 is what d() resolves. It also feeds b1 and the first-party delay renderer Y0.
      this.P0 = CV.b(new Cs(bqModule, primarySet));
      this.Q0 = new xw(appModule.A, appModule.e, appModule.f, this.n, xd.e, this.J0, this.p);
      ql npaHandler = new ql(appModule.U, 1);
      jl inspectorDataHandler = new jl(appModule.y, 1);
      // Flag handlers are keyed by string name. The size hint 2 matches the two entries.
      AbstractMap flagHandlers = Wp.e(2);
      flagHandlers.put("setAppMeasurementNPA", npaHandler);
      flagHandlers.put("setInspectorServerData", inspectorDataHandler);
      FV flagHandlerMap = new FV(flagHandlers);
      ym cookieHandler = new ym(this.N, 0);
      vm renderInBrowserHandler = new vm(appModule.T, 0);
      CV contentUrlHandler = CV.b(new nm(appModule.O, 0));
      pm contentVerticalHandler = new pm(appModule.O, 0);
      kl consentConfigHandler = new kl(appModule.e, 1);
      rm inspectorGestureHandler = new rm(appModule.y, 0);
      Am testModeHandler = new Am(appModule.y, 0);
      // Seven setting handlers for a size hint of 7. contentUrlHandler is the only one wrapped
      // through CV.b and the only one checked through sl.b.
      AbstractMap settingHandlers = Wp.e(7);
      settingHandlers.put("setCookie", cookieHandler);
      settingHandlers.put("setRenderInBrowser", renderInBrowserHandler);
      sl.b(contentUrlHandler, "provider");
      settingHandlers.put("contentUrlOptedOutSetting", contentUrlHandler);
      settingHandlers.put("contentVerticalOptedOutSetting", contentVerticalHandler);
      settingHandlers.put("setAppMeasurementConsentConfig", consentConfigHandler);
      settingHandlers.put("setInspectorGesture", inspectorGestureHandler);
      settingHandlers.put("setTestMode", testModeHandler);
      FV settingHandlerMap = new FV(settingHandlers);
      // R0 pairs the flag map with the setting map and is passed to h1.
      this.R0 = new jm(flagHandlerMap, settingHandlerMap);
      kA kaHelper = new kA(appModule.V, appModule.l, appModule.F, appModule.h);
      this.S0 = CV.b(new Lo(bqModule, this.o));
      this.T0 = CV.b(new Gr(m2Factory, appModule.k, kaHelper, this.S0, appModule.E));
      lp lpHelper = new lp(hpModule);
      CV staticProvider = CV.b(xd.i);
      this.U0 = CV.b(new xv(this.T0, appModule.f, this.X, appModule.p, this.N, lpHelper, staticProvider, appModule.k, appModule.B, 1));
      // Wraps this.e, which is already set by its initializer. The same selfInstance goes to oz,
      // hz, tz, kz and QA.
      EV selfInstance = EV.a(this.e);
      oz ozHelper = new oz(this.N, selfInstance);
      HA haHelper = new HA(this.u0);
      this.V0 = new Fn(this.M, appModule.P, ozHelper, haHelper, 0);
      this.W0 = CV.b(new E9(appModule.e, appModule.g, appModule.W, this.J0));
      this.X0 = new Vn(snModule);
      CV wuProvider = CV.b(new wu(this.N, appModule.B, this.W0, appModule.f, appModule.C, this.j, this.X0, appModule.G));
      CV voProvider = CV.b(new Vo(this.N, appModule.f, this.n));
      // firstPartyHelper is shared by Y0 and Z0, so both renderers hold the same instance.
      hz firstPartyHelper = new hz(selfInstance, this.N, appModule.i, wuProvider, this.n, voProvider);
      this.Y0 = new tz(selfInstance, firstPartyHelper, this.P0, appModule.g);
      this.Z0 = new Cn(this.n, this.Y0, firstPartyHelper);
      Gn gnHelper = new Gn(this.n);
      np npHelper = new np(hpModule);
      VA vaHelper = new VA(taModule);
      Hq hqHelper = new Hq(bqModule);
      Jr jrHelper = new Jr(hrModule);
      CV unProvider = CV.b(new Un(snModule, 0));
      // recursiveRenderer is registered under its own key and also sits inside recursiveSwitcher.
      // The map therefore refers to the same instance twice.
      cA recursiveRenderer = new cA(appModule.A, npHelper, vaHelper, hqHelper, jrHelper, this.X0, this.T, unProvider, this.T0, this.S0);
      kz kzHelper = new kz(this.N, selfInstance, appModule.i);
      MA thirdPartyRenderer = new MA(this.M, appModule.P, appModule.X, kzHelper);
      Dn recursiveSwitcher = new Dn(gnHelper, recursiveRenderer, thirdPartyRenderer, 0);
      UA uaHelper = new UA(taModule);
      QA customRenderer = new QA(this.N, selfInstance, this.M, appModule.P, uaHelper);
      // Seven string-keyed renderer entries. The three stored fields V0, Z0 and Y0 pass through
      // sl.b before their puts; the four local values do not.
      AbstractMap rendererProviders = Wp.e(7);
      sl.b(this.V0, "provider");
      rendererProviders.put("RtbRendererBanner", this.V0);
      sl.b(this.Z0, "provider");
      rendererProviders.put("FirstPartyRendererBanner", this.Z0);
      rendererProviders.put("RecursiveRendererSwitcher", recursiveSwitcher);
      rendererProviders.put("ThirdPartyRendererBanner", thirdPartyRenderer);
      sl.b(this.Y0, "provider");
      rendererProviders.put("FirstPartyDelayBannerRenderer", this.Y0);
      rendererProviders.put("CustomRenderer", customRenderer);
      rendererProviders.put("RecursiveRendererBanner", recursiveRenderer);
      FV rendererMap = new FV(rendererProviders);
      // a1 wraps the renderer map and is handed to b1, which h1 consumes.
      this.a1 = CV.b(new il(rendererMap, 2));
      this.b1 = new nA(appModule.e, this.M, this.T0, this.P0, this.U0, appModule.E, this.a1, appModule.g, this.S0, this.J0);
      ll llHelper = new ll(this.W, 3);
      CV klProvider = CV.b(new kl(this.l, 8));
      List pairedItems = new ArrayList<>(2);
      List pairedGroups = Collections.emptyList();
      pairedItems.add(llHelper);
      pairedItems.add(klProvider);
      HV pairedSet = new HV(pairedItems, pairedGroups);
      this.c1 = CV.b(new qo(pairedSet, 2));
      // d1 takes the static value EV.b itself, not EV.b applied to a module as with k and
      // dfInstance.
      this.d1 = EV.b;
      Ew ewHelper = new Ew(appModule.e);
      this.e1 = new Nx(appModule.Z);
      Ax axHelper = new Ax(appModule.e, appModule.Y, this.e1, appModule.a0, appModule.s, 0);
      this.f1 = new Sw(ewHelper, axHelper, appModule.s, appModule.e, appModule.f);
      lw lwHelper = new lw(this.N);
      fw fwHelper = new fw(lwHelper, axHelper);
      tw networkAdapter = new tw(appModule.e, this.n, fwHelper, appModule.g, this.G, this.J0);
      // The single Network entry is wrapped in GV, unlike the FV wrapping used for the other maps.
      AbstractMap networkProviders = Wp.e(1);
      networkProviders.put("Network", networkAdapter);
      GV networkMap = new GV(networkProviders);
      kl klHelper = new kl(this.W, 3);
      CV vmProvider = CV.b(new vm(this.l, 5));
      CV toProvider = CV.b(new To(appModule.e, this.n, appModule.f, appModule.O, appModule.t, appModule.s));
      CV qlProvider = CV.b(new ql(toProvider, 3));
      CV poProvider = CV.b(new Po(this.q, this.s, 1));
      nm nmHelper = new nm(this.u, 4);
      vm vmHelper = new vm(bqModule, 9);
      ku kuHelper = new ku(this.x, 2);
      Gw gwHelper = new Gw(appModule.e, appModule.u);
      CV llProvider = CV.b(new ll(gwHelper, 7));
      CV tnProvider = CV.b(new Tn(snModule, 0));
      // Seven items and two groups, nmHelper and vmHelper. The iqHelper built over this set is
      // shared by g1 and jxHelper.
      List extendedItems = new ArrayList<>(7);
      List extendedGroups = new ArrayList<>(2);
      extendedItems.add(klHelper);
      extendedItems.add(vmProvider);
      extendedItems.add(qlProvider);
      extendedItems.add(poProvider);
      extendedGroups.add(nmHelper);
      extendedGroups.add(vmHelper);
      extendedItems.add(kuHelper);
      extendedItems.add(llProvider);
      extendedItems.add(tnProvider);
      HV extendedSet = new HV(extendedItems, extendedGroups);
      iq iqHelper = new iq(extendedSet);
      this.g1 = new Jw(networkMap, iqHelper);
      nx nxHelper = new nx(appModule.e, appModule.g);
      bx bxHelper = new bx(nxHelper);
      fx fxHelper = new fx(bxHelper, this.M);
      lx lxHelper = new lx(appModule.e, appModule.g);
      Gx gxHelper = new Gx(appModule.e, appModule.b0, appModule.c0, this.e1, 0);
      Ww wwHelper = new Ww(lxHelper, gxHelper);
      jx jxHelper = new jx(iqHelper, wwHelper, this.M, this.n, appModule.f, appModule.s, this.J0, appModule.e);
      // h1 is what c() resolves. Its Bo factory takes thirteen arguments, so Q0, R0, b1, c1, d1,
      // f1, L0, g1 and S0 must all be assigned before this line.
      this.h1 = CV.b(new Bo(this.Q0, this.n, this.M, this.R0, this.b1, this.c1, this.d1, this.f1, this.L0, this.g1, this.S0, fxHelper, jxHelper));
      // From here on, the fields are not inputs to h1 or P0, and nothing in this class reads them
      // after assignment.
      this.i1 = new or(this.u, 1);
      this.j1 = new gn(1);
      this.k1 = new rm(this.W, 2);
      this.l1 = new fm(this.u, 1);
      this.m1 = new Co(bqModule, 7);
      this.n1 = new jp(hpModule);
      this.o1 = new Co(this.W, 0);
      this.p1 = CV.b(new rm(this.l, 5));
      this.q1 = new pm(this.u, 8);
      this.r1 = new Tn(bqModule, 1);
      this.s1 = new il(this.W, 3);
      this.t1 = CV.b(new jl(this.l, 4));
      this.u1 = new Co(this.u, 5);
      this.v1 = new pm(bqModule, 11);
      this.w1 = new ll(bqModule, 9);
      this.x1 = new tl(2);
      this.y1 = new Gq(bqModule, 0);
      this.z1 = CV.b(new jl(this.W, 3));
      this.A1 = CV.b(new ll(this.l, 6));
      this.B1 = CV.b(new Pm(this.q, this.s, 3));
      this.C1 = CV.b(new ro(this.N0, 2));
      this.D1 = new Fq(bqModule, 0);
      ku kuWrapper = new ku(this.u, 1);
      ol olWrapper = new ol(bqModule, 1);
      // The item list is empty and only the group list holds entries: kuWrapper and olWrapper.
      List groupOnlyItems = Collections.emptyList();
      List groupOnlyGroups = new ArrayList<>(2);
      groupOnlyGroups.add(kuWrapper);
      groupOnlyGroups.add(olWrapper);
      HV groupOnlySet = new HV(groupOnlyItems, groupOnlyGroups);
      this.E1 = CV.b(new kl(groupOnlySet, 5));
      this.F1 = new nr(bqModule, 3);
      this.G1 = new Jq();
      this.H1 = new ku(bqModule, 3);
      this.I1 = new Ir(hrModule);
      this.J1 = new pr(this.u, 1);
      this.K1 = new gl(bqModule, 1);
      this.L1 = new Cq(0);
      this.M1 = new Iq(bqModule);
      this.N1 = new il(bqModule, 10);
      this.O1 = new nm(this.x, 5);
      this.P1 = new Kr(hrModule);
      Eq eqHelper = new Eq(bqModule, 0);
      // Same shape as the group-only set above, with a single group, eqHelper.
      List eqItems = Collections.emptyList();
      List eqGroups = new ArrayList<>(1);
      eqGroups.add(eqHelper);
      HV eqSet = new HV(eqItems, eqGroups);
      this.Q1 = CV.b(new il(eqSet, 4));
      this.R1 = new Yl(1);
      this.S1 = new Dq(0);
   }
}
